/*
 * Supplies cached clients for the remote web services. A single AwsApi is built on the first
 * getInstance call. Each getter then creates its client once, from the services base URL plus a
 * service path and a profile UUID taken from system properties, stores it in a static field and
 * returns that same object on every later call. Callers fetch a client through getInstance and
 * call it directly.
 */
package com.quanovex.intergration.aws;

import com.actionsoft.sdk.services.JWS.BO;
import com.actionsoft.sdk.services.JWS.IM;
import com.actionsoft.sdk.services.JWS.ORG;
import com.actionsoft.sdk.services.JWS.Security;
import com.actionsoft.sdk.services.JWS.Session;
import com.actionsoft.sdk.services.JWS.TaskWorklist;
import com.actionsoft.sdk.services.JWS.Workflow;
import com.actionsoft.sdk.services.JWS.WorkflowTask;

public class AwsApi {

    public static final String AWS_SERVER_URL = System.getProperty("awsServerUrl", "127.0.0.1:83");
	
	private String awsServerPortalUrl = AWS_SERVER_URL + "/portal";
	
	private static AwsApi instance;
	private String wsdlBaseLocation = "http://" + AWS_SERVER_URL + "/services";
	
	/**
	 * Read per instance at construction. Session and Security share securityProfileUuid, and
	 * Workflow and WorkflowTask share processProfileUuid.
	 */
	private String securityProfileUuid = System.getProperty("securityProfileUuid",
			"YOUR_SECURITY_PROFILE_UUID");
	private String imProfileUuid = System.getProperty("imProfileUuid",
			"YOUR_IM_PROFILE_UUID");
	private String processProfileUuid  = System.getProperty("processProfileUuid",
			"YOUR_PROCESS_PROFILE_UUID");
	private String worklistProfileUuid  = System.getProperty("worklistProfileUuid",
			"YOUR_WORKLIST_PROFILE_UUID");
	private String orgProfileUuid  = System.getProperty("orgProfileUuid",
			"YOUR_ORG_PROFILE_UUID");
	private String boProfileUuid = System.getProperty("boProfileUuid",
			"YOUR_BO_PROFILE_UUID");
	
	/**
	 * Static, so a client once created is kept for the life of the class and later property
	 * changes do not reach it.
	 */
	private static Session session;
	private static ORG org;
	private static BO bo;
	private static Workflow workflow;
	private static WorkflowTask workflowTask;
	private static IM im;
	private static TaskWorklist taskWorklist;
	private static Security security;
	
	private AwsApi() {
		
	}
	
	public static AwsApi getInstance() {
		if(instance == null) {
			instance = new AwsApi();
		}
		return instance;
	}
	
	public Session getSession() {
		if(session == null) {
			session = Session.create(this.wsdlBaseLocation + "/SessionService", securityProfileUuid);
		}
		return session;
	}
	
	public Security getSecurity() {
		if(security == null) {
			security = Security.create(this.wsdlBaseLocation + "/SecurityService", securityProfileUuid);
		}
		return security;
	}
	
	public ORG getOrg() {
		if(org == null) {
			org = ORG.create(this.wsdlBaseLocation + "/ORGService", orgProfileUuid);
		}
		return org;
	}
	
	public BO getBO() {
		if(bo == null) {
			bo = BO.create(this.wsdlBaseLocation + "/BOService", boProfileUuid);
		}
		return bo;
	}
	
	public Workflow getWorkflow() {
		if(workflow == null) {
			workflow = Workflow.create(this.wsdlBaseLocation + "/WorkflowService", processProfileUuid);
		}
		return workflow;
	}
	
	public WorkflowTask getWorkflowTask() {
		if(workflowTask == null) {
			workflowTask = WorkflowTask.create(this.wsdlBaseLocation + "/WorkflowTaskService", processProfileUuid);
		}
		return workflowTask;
	}
	
	public TaskWorklist getTaskWorklist() {
		if(taskWorklist == null) {
			taskWorklist = TaskWorklist.create(this.wsdlBaseLocation + "/TaskWorklist", worklistProfileUuid);
		}
		return taskWorklist;
	}
	
	public IM getIM() {
		if(im == null) {
			im = IM.create(this.wsdlBaseLocation + "/IMService", imProfileUuid);
		}
		return im;
	}
	
	public String getAwsServerPortalUrl() {
		return awsServerPortalUrl;
	}

    /**
     * Creates the session client from the current system properties and prints it.
     */
    public static void main(String[] args) {
        Session session = AwsApi.getInstance().getSession();
        System.out.println(session);
    }
	
}
