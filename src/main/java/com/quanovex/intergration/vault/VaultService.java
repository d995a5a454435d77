package com.quanovex.intergration.vault;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保险柜
 */
public interface VaultService {

	/**
	 * 工作空间
	 */
	String DEFAULT_VAULT_WORKSPACE = "vault";

	/**
	 * 创建保险柜文档
	 * 
	 * @param workspace:
	 *            工作空间
	 * @param path:
	 *            文件地址
	 * @param in:
	 *            输入流
	 * @param docName:
	 *            文件名
	 */
	String createFile(String workspace, String path, InputStream in, String docName);

	/**
	 * 更新保险柜文件内容
	 *
	 * @param workspace
	 * @param path
	 * @param in
	 * @param docName
	 */
	void updateFileContent(String workspace, String path, InputStream in, String docName);

	/**
	 * 获取保险库中文档内容（仅文档）
	 *
	 * @param workspace
	 * @param path
	 * @param out
	 */
	void getFileContent(String workspace, String path, OutputStream out);

	/**
	 * 获取保险库中文档信息
	 * 
	 * @param workspace
	 * @param path:
	 *            文件地址
	 */
	VaultFile getFile(String workspace, String path);

	/**
	 * 删除保险库中文档
	 * @param workspace
	 * @param path
	 */
	void deleteFile(String workspace, String path);

}
