package com.quanovex.intergration.workflow;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 工作流实例API
 */
public interface GTWorkflowInstanceAPI {
	
	/**
	 * 生成一条新的流程实例
	 * 
	 * @param workflowDefUUID 工作流模板UUID
	 * @param userId 发起人用户ID
	 * @param title 流程实例标题
	 */
	public int createProcessInstance(String workflowDefUUID, String userId, String title) throws WorkflowIntergrationException;
	
	/**
	 * 生成一条实例流程，并根据参数表初始化流程字段
	 * 
	 * @param workflowDefUUID 工作流模板UUID
	 * @param userId 发起人用户ID
	 * @param title 流程实例标题
	 * @param params 字段变量参数
	 */
	public int createProcessInstance(String workflowDefUUID, String userId, String title, Map<String, String> params) throws WorkflowIntergrationException;	
	
	/**
	 * 表单数据对象 创建记录
	 * @param boTableName 数据对象名称
	 * @param recordData 表单数据
	 * @param instanceId 流程编号
	 * @param createUser 创建者用户id
	 */
	public int createBOData(String boTableName, Hashtable recordData, int instanceId, String createUser) throws WorkflowIntergrationException;
	
	/**
	 * 更新 表单数据
	 * @param boTableName 数据对象名称
	 * @param recordData 表单数据
	 * @param instanceId 实例编号
	 */
	public int updateBOData(String boTableName, Hashtable recordData, int instanceId) throws WorkflowIntergrationException;
	
	/**
	 * 重置工作流审批状态并初始生效循环计数器
	 * @param bindId
	 */
	public void resetProcessApproval(int bindId) throws WorkflowIntergrationException;	
	/**
	 * 完成流程实例，强制关闭一个流程并结束。
	 * 
	 * @param closeUserId 执行关闭的操作者用户ID
	 * @param processInstanceId 流程实例ID
	 * @param taskInstanceId 任务实例ID
	 */
	public void closeProcessInstance(String closeUserId, int processInstanceId,int taskInstanceId) throws WorkflowIntergrationException;	
	
	/**
     * 定位到流程的指定步骤，重新激活该流程并挂起，需要人工手工激活流程
     * 
     * @param processInstanceId 流程实例ID
     * @param reActivityStepId 从当前位置回退到指定步骤ID
     * @param userId 指定该回退操作的用户ID
     * @param isDeleteHistory 是否删除重新激活后与目标步骤之间的历史记录
     * @param bizClazz 业务流程动作扩展实现类
     */
	public void reactiveProcessInstance(int processInstanceId,int reActivityStepId, String userId, boolean isDeleteHistory, String bizClazz) throws WorkflowIntergrationException
	;
	/**
	 * 获取工作流完成进度
	 * @param bindid 绑定ID
	 */
	public double getWorkfolwRateOfProgress(int bindid) throws WorkflowIntergrationException;	
	
	/**
	 * 删除流程实例
	 * @param instanceid 流程实例id
	 * @throws WorkflowIntergrationException
	 */
	public void removeProcessInstance(int instanceid) throws WorkflowIntergrationException;
	
	/**
	 * 获取流程实例中全部文档ID
	 * @param ownerId  所有者ID
	 * @param folderName 文件夹名称
	 * @param attachFields 附件字段UUID
	 * @param instanceId 流程实例ID
	 * @throws WorkflowIntergrationException
	 */
	public List<String> getProcessInstanceAttaches(String ownerId, String folderName,String[] attachFields,int instanceId,String bizClass) throws WorkflowIntergrationException;


	/**
	 * 上传指定流程表单中指定字段附件
	 * @param instanceID 流程实例ID
	 * @param bytes 文件字节数组
	 * @param fieldUUID 字段UUID
	 * @param documentName 文件名
	 */
	public void upFileByFiled(int instanceID,byte[] bytes,String fieldUUID,String documentName)throws WorkflowIntergrationException;
	/**
	 * 下载指定流程表单中指定字段的附件
	 * @param instanceID 流程实例ID
	 * @param fieldUUID 字段UUID
	 * @param fileName 文件名
	 */
	public byte[] downloadFileByField(int instanceID,String fieldUUID,String fileName)throws WorkflowIntergrationException;
	/**
	 * 获得指定流程表单中指定字段附件文档下载地址
	 * @param operator 	用户ID
	 * @param apiToken 	用户会话ID
	 * @param boId 		业务对象ID
	 * @param fieldUUID 字段UUID
	 * @return 下载地址
	 */
	public String[] getFileDownloadLinkURLByFiled(String operator, String apiToken,int boId,String fieldUUID)throws WorkflowIntergrationException;
	

	/**
	 * 为流程实例加载参数
	 * @param instanceId
	 * @param paramName
	 * @param paramLabel
	 * @throws WorkflowIntergrationException
	 */
	public void assignVariable(int instanceId,String paramName,String paramLabel) throws WorkflowIntergrationException;
	/**
	 * 为流程实例加载一批参数
	 * @param instanceId
	 * @param vars
	 * @throws WorkflowIntergrationException
	 */
	public void assignVariables(int instanceId,Hashtable<String,String> vars) throws WorkflowIntergrationException;
	
	/**
	 * 根据流程实例获取流程定义信息
	 * @param instanceID 流程实例ID
	 * @param tableName 表名
	 * @throws WorkflowIntergrationException
	 */
	public Map<String,Object> getWfDefineByInstanceId(int instanceID,String tableName) throws WorkflowIntergrationException;
	
	/**
	 * 表单数据对象 创建记录
	 * @param boTableName 数据对象名称
	 * @param recordData 表单数据
	 * @param createUser 创建者用户id
	 */
	public int createBOData(String boTableName, Hashtable<String, Object> recordData, String createUser) throws WorkflowIntergrationException;

	/**
	 * 删除指定的流程实例
	 * @param instanceIds 流程实例ID数组
	 * @throws WorkflowIntergrationException
	 */
	public void removeProcessInstances(int[] instanceIds) throws WorkflowIntergrationException;
	
	/**
	 * 查询当前流程实例中，正在参与处理的活动人员
	 * @param processInstanceId
	 * @throws WorkflowIntergrationException
	 */
	public String getParticipantsActiveOfProcessInstance(int processInstanceId) throws WorkflowIntergrationException;
	/**
	 * 查询流程实例中，所有参与过处理的历史人员
	 * @param processInstanceId
	 * @throws WorkflowIntergrationException
	 */
	public String getParticipantsHistoryOfProcessInstance(int processInstanceId) throws WorkflowIntergrationException;
	
}
