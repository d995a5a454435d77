package com.quanovex.intergration.im;

import java.util.Map;

public interface IMService {
	
	/**
	 * 发送邮件
	 * @param address 地址
	 * @param subject 主题
	 * @param content 正文
	 */
	public int sendMail(String senderUID,String address, String subject, String content);
	
	/**
	 * 发送短信
	 * @param mobileNo 手机号
	 * @param content 正文
	 */
	public Map sendShortMessage(String senderUID, String mobileNo, String content);

}
