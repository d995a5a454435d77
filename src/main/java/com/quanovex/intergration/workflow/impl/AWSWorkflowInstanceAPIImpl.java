/*
 * Adapts the GTWorkflowInstanceAPI contract to a remote workflow engine by forwarding each call to
 * the workflow client or the BO (form data) client obtained from AwsApi. Each method makes one
 * delegated call, except the parameterised createProcessInstance, which makes two. Any Exception
 * is logged and rethrown wrapped in WorkflowIntergrationException, so callers see one exception
 * type. The class holds no state beyond its logger, and arguments and results pass through as
 * given, apart from the params map copied into a Hashtable.
 */
package com.quanovex.intergration.workflow.impl;

import com.actionsoft.sdk.services.JWS;
import com.quanovex.intergration.aws.AwsApi;
import com.quanovex.intergration.workflow.GTWorkflowInstanceAPI;
import com.quanovex.intergration.workflow.WorkflowIntergrationException;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * AWS 工作流组件 实例API
 */
@Service
public class AWSWorkflowInstanceAPIImpl implements GTWorkflowInstanceAPI {
    /**
     * Receives each exception before it is wrapped and rethrown, so failures are recorded here
     * even if a caller later ignores the wrapper.
     */
    private Log log = LogFactory.getLog(AWSWorkflowInstanceAPIImpl.class);

    /**
     * Fetched from the AwsApi singleton on every call rather than kept in a field, so each method
     * uses whatever workflow client AwsApi currently returns.
     */
    private JWS.Workflow getAWSWorkflowAPI() {
        return AwsApi.getInstance().getWorkflow();
    }

    /**
     * Same per-call lookup as getAWSWorkflowAPI, for the client that handles BO records and field
     * attachments.
     */
    private JWS.BO getAWSBOAPI() {
        return AwsApi.getInstance().getBO();
    }

    /**
     * Pattern used by every method below: delegate once, and on any Exception, checked or runtime,
     * log it and rethrow it as the cause of a WorkflowIntergrationException, with no retry.
     */
    @Override
    public void closeProcessInstance(String closeUserId, int processInstanceId, int taskInstanceId) throws WorkflowIntergrationException {
        try {
            getAWSWorkflowAPI().closeProcessInstance(closeUserId, processInstanceId, taskInstanceId);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    @Override
    public int createProcessInstance(String workflowDefUUID, String userId, String title) throws WorkflowIntergrationException {
        try {
            return getAWSWorkflowAPI().createProcessInstance(workflowDefUUID, userId, title);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    /**
     * Two remote calls in order: the instance is created first, then params are assigned to the
     * new id. The map is copied into a Hashtable because assignVariables takes one. A null map, or
     * a null key or value, throws NullPointerException during that copy, which happens only after
     * the instance already exists. If the second call fails, the wrapped exception is thrown and
     * the id from the first call is not returned.
     */
    @Override
    public int createProcessInstance(String workflowDefUUID, String userId, String title, Map<String, String> params) throws WorkflowIntergrationException {
        try {
            int processInstanceId = getAWSWorkflowAPI().createProcessInstance(workflowDefUUID, userId, title);
            getAWSWorkflowAPI().assignVariables(processInstanceId, new Hashtable<String, String>(params));
            return processInstanceId;
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }

    /**
     * The raw Hashtable is passed through untouched, and the record is tied to processInstanceId,
     * unlike the three-argument createBOData further down.
     */
    @Override
    public int createBOData(String boTableName, Hashtable recordData, int processInstanceId, String createUser) throws WorkflowIntergrationException {
        try {
            return getAWSBOAPI().createBOData(boTableName, recordData, processInstanceId, createUser);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    /**
     * The third argument, declared instanceId in the interface, is named boId here and forwarded
     * unchanged.
     */
    @Override
    public int updateBOData(String boTableName, Hashtable recordData, int boId) throws WorkflowIntergrationException {
        try {
            return getAWSBOAPI().updateBOData(boTableName, recordData, boId);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    @Override
    public void resetProcessApproval(int processInstanceId) throws WorkflowIntergrationException {
        try {
            getAWSWorkflowAPI().resetProcessApproval(processInstanceId);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    /**
     * reActiveStepNo corresponds to the interface's reActivityStepId; all five arguments go to the
     * client in the same order.
     */
    @Override
    public void reactiveProcessInstance(int processInstanceId,int reActiveStepNo, String userId, boolean isDeleteHistory, String bizClazz) throws WorkflowIntergrationException {
        try {
            getAWSWorkflowAPI().reactiveProcessInstance(processInstanceId,reActiveStepNo, userId, isDeleteHistory, bizClazz);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    @Override
    public double getWorkfolwRateOfProgress(int bindid) throws WorkflowIntergrationException {
        try {
            return getAWSWorkflowAPI().getWorkfolwRateOfProgress(bindid);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    @Override
    public void removeProcessInstance(int processInstanceId) throws WorkflowIntergrationException {
        try {
            getAWSWorkflowAPI().removeProcessInstance(processInstanceId);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }

    }
    /**
     * Parameters are renamed from the interface (ownerId as sid, folderName as boName, bizClass as
     * filter) but forwarded in the same positions, so the order matters, not the names.
     */
    @Override
    public List<String> getProcessInstanceAttaches(String sid, String boName, String[] attachFields, int processInstanceId, String filter) throws WorkflowIntergrationException {
        try {
            return getAWSBOAPI().getProcessInstanceAttaches(sid, boName, attachFields, processInstanceId, filter);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    /**
     * The whole file is held in the byte array; nothing is streamed.
     */
    @Override
    public void upFileByFiled(int instanceID,byte[] bytes,String fieldUUID,String documentName)throws WorkflowIntergrationException{
        try {
            getAWSBOAPI().upFileByFiled(instanceID,bytes,fieldUUID,documentName);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    /**
     * Delegates to the BO client's downloadFileByFiled, and the file comes back as one byte array.
     */
    @Override
    public byte[] downloadFileByField(int instanceID,String fieldUUID,String fileName)throws WorkflowIntergrationException{
        try {
            return getAWSBOAPI().downloadFileByFiled(instanceID,fieldUUID,fileName);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }


    /**
     * The operator and apiToken are forwarded as given; this class neither checks nor stores them.
     */
    @Override
    public String[] getFileDownloadLinkURLByFiled(String operator, String apiToken,int boId,String fieldUUID)throws WorkflowIntergrationException{
        try {
            return getAWSBOAPI().getFileDownloadLinkURLByFiled(operator, apiToken, boId, fieldUUID);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    @Override
    public void assignVariable(int instanceId,String paramName,String paramLabel) throws WorkflowIntergrationException{
        try {
            getAWSWorkflowAPI().assignVariable(instanceId,paramName,paramLabel);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    /**
     * This method does not copy vars; the caller's Hashtable is handed to the client directly.
     */
    @Override
    public void assignVariables(int instanceId,Hashtable<String,String> vars) throws WorkflowIntergrationException{
        try {
            getAWSWorkflowAPI().assignVariables(instanceId,vars);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    @Override
    public Map<String,Object> getWfDefineByInstanceId(int instanceID,String tableName) throws WorkflowIntergrationException{
        try {
            return getAWSWorkflowAPI().getWfDefineByInstanceId(instanceID, tableName);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }
    /**
     * 表单数据对象 创建记录
     *
     * @param boTableName 数据对象名称
     * @param recordData  表单数据
     * @param createUser  创建者用户id
     * @throws WorkflowIntergrationException
     */
    @Override
    public int createBOData(String boTableName, Hashtable<String, Object> recordData, String createUser) throws WorkflowIntergrationException{
        try {
            return getAWSBOAPI().createBOData(boTableName,recordData, createUser);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }

    /**
     * 删除指定的流程实例
     *
     * @param instanceIds 流程实例ID数组
     * @throws WorkflowIntergrationException
     */
    @Override
    public void removeProcessInstances(int[] instanceIds) throws WorkflowIntergrationException{
        // The whole array goes to the client in one call; this method neither loops over the ids
        // nor checks for an empty or null array.
        try {
            getAWSWorkflowAPI().removeProcessInstances(instanceIds);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }

    /**
     * The participants come back as a single String from the client; no parsing happens here, and
     * the history query below works the same way.
     */
    @Override
    public String getParticipantsActiveOfProcessInstance(int processInstanceId) throws WorkflowIntergrationException {
        try {
            return getAWSWorkflowAPI().getParticipantsActiveOfProcessInstance(processInstanceId);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }

    @Override
    public String getParticipantsHistoryOfProcessInstance(int processInstanceId) throws WorkflowIntergrationException {
        try {
            return getAWSWorkflowAPI().getParticipantsHistoryOfProcessInstance(processInstanceId);
        } catch (Exception e) {
            log.error(e);
            throw new WorkflowIntergrationException(e);
        }
    }

}
