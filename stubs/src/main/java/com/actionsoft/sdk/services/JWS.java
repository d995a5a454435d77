/*
 * Stand-in for the AWS BPM server's web-service SDK (JWS and its clients Session, Security, ORG, BO,
 * Workflow, WorkflowTask, TaskWorklist and IM). The AWS server is a whole workflow-engine host and is
 * not rebuilt: this stand-in keeps process instances, form records and files in memory in this
 * process, and its ORG client answers from the organisation tables of the back end's own database
 * (settings from application.properties on the classpath). What it cannot do it refuses with
 * WSDKException.
 */
package com.actionsoft.sdk.services;

import com.actionsoft.awf.services.WSDKException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.json.JSONObject;

import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class JWS {

	private static final Map<Integer, Instance> INSTANCES = new ConcurrentHashMap<Integer, Instance>();
	private static final AtomicInteger LAST_INSTANCE_ID = new AtomicInteger();
	private static final Map<Integer, Record> RECORDS = new ConcurrentHashMap<Integer, Record>();
	private static final AtomicInteger LAST_RECORD_ID = new AtomicInteger();

	/** A process instance: who handles it now (null once closed), who has, its variables and files. */
	static class Instance {
		final String workflowDefUUID;
		final String createUser;
		final String title;
		final Hashtable<String, String> variables = new Hashtable<String, String>();
		final Set<String> history = new LinkedHashSet<String>();
		final Map<String, Map<String, byte[]>> files = new HashMap<String, Map<String, byte[]>>();
		String active;

		Instance(String workflowDefUUID, String createUser, String title) {
			this.workflowDefUUID = workflowDefUUID;
			this.createUser = createUser;
			this.title = title;
			this.active = createUser;
			history.add(createUser);
		}
	}

	/** A form record of a table, bound to a process instance (0 for none). */
	static class Record {
		final String table;
		final int instanceId;
		final Hashtable<Object, Object> data;

		Record(String table, int instanceId, Hashtable<?, ?> data) {
			this.table = table;
			this.instanceId = instanceId;
			this.data = new Hashtable<Object, Object>(data);
		}
	}

	static Instance instance(int instanceId) throws WSDKException {
		Instance instance = INSTANCES.get(instanceId);
		if (instance == null) {
			throw new WSDKException("Unknown process instance " + instanceId);
		}
		return instance;
	}

	static class Client {
		final String serviceUrl;
		final String profileUuid;

		Client(String serviceUrl, String profileUuid) {
			this.serviceUrl = serviceUrl;
			this.profileUuid = profileUuid;
		}
	}

	public static class Session extends Client {
		Session(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
		}

		public static Session create(String serviceUrl, String profileUuid) {
			return new Session(serviceUrl, profileUuid);
		}

		@Override
		public String toString() {
			return "Session[" + serviceUrl + ", profile " + profileUuid + "]";
		}
	}

	public static class Security extends Client {
		Security(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
		}

		public static Security create(String serviceUrl, String profileUuid) {
			return new Security(serviceUrl, profileUuid);
		}
	}

	public static class WorkflowTask extends Client {
		WorkflowTask(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
		}

		public static WorkflowTask create(String serviceUrl, String profileUuid) {
			return new WorkflowTask(serviceUrl, profileUuid);
		}
	}

	public static class TaskWorklist extends Client {
		TaskWorklist(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
		}

		public static TaskWorklist create(String serviceUrl, String profileUuid) {
			return new TaskWorklist(serviceUrl, profileUuid);
		}
	}

	/** Mail and short messages, recorded in its outbox. */
	public static class IM extends Client {
		final List<Map<String, String>> outbox = new ArrayList<Map<String, String>>();

		IM(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
		}

		public static IM create(String serviceUrl, String profileUuid) {
			return new IM(serviceUrl, profileUuid);
		}

		/** Returns the number of addresses (separated by , or ;) the mail went to. */
		public int sendMail(String from, String to, String subject, String content) throws WSDKException {
			if (to == null || to.trim().isEmpty()) {
				throw new WSDKException("No mail address");
			}
			record("from", from, "to", to, "subject", subject, "content", content);
			return to.trim().split("\\s*[,;]\\s*").length;
		}

		/** Returns the message as recorded. */
		public Map<String, String> sendShortMessage(String sender, String mobileNo, String content) throws WSDKException {
			if (mobileNo == null || mobileNo.trim().isEmpty()) {
				throw new WSDKException("No mobile number");
			}
			return record("sender", sender, "mobileNo", mobileNo, "content", content);
		}

		private synchronized Map<String, String> record(String... keysAndValues) {
			Map<String, String> message = new LinkedHashMap<String, String>();
			for (int i = 0; i < keysAndValues.length; i += 2) {
				message.put(keysAndValues[i], keysAndValues[i + 1]);
			}
			outbox.add(message);
			return message;
		}
	}

	/** Users, departments and roles, read from the ORGUSER, ORGDEPARTMENT, ORGROLE and ORGUSERMAP tables. */
	public static class ORG extends Client {
		private static final String DEPARTMENT = "SELECT * FROM ORGDEPARTMENT WHERE ID=?";
		private final JdbcTemplate jdbc;

		ORG(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
			try {
				Properties p = PropertiesLoaderUtils.loadAllProperties("application.properties");
				jdbc = new JdbcTemplate(new DriverManagerDataSource(p.getProperty("jdbc.url"), p.getProperty("jdbc.username"),
						p.getProperty("jdbc.password")));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		public static ORG create(String serviceUrl, String profileUuid) {
			return new ORG(serviceUrl, profileUuid);
		}

		private Map<String, Object> row(String what, String sql, Object id) throws WSDKException {
			List<Map<String, Object>> rows = jdbc.queryForList(sql, id);
			if (rows.isEmpty()) {
				throw new WSDKException("Unknown " + what + " " + id);
			}
			return rows.get(0);
		}

		private Map<String, Object> user(String userId) throws WSDKException {
			return row("user", "SELECT * FROM ORGUSER WHERE USERID=?", userId);
		}

		private static String str(Object value) {
			return value == null ? "" : value.toString();
		}

		public String getUserInfo(String userId) throws WSDKException {
			Map<String, Object> user = user(userId);
			JSONObject jo = new JSONObject();
			jo.put("id", str(user.get("ID")));
			jo.put("userId", str(user.get("USERID")));
			jo.put("userName", str(user.get("USERNAME")));
			jo.put("email", str(user.get("EMAIL")));
			return jo.toString();
		}

		/** The department of the user's ORGUSER row; full name and id run from the top department down. */
		public String getUserDepartmentInfo(String userId) throws WSDKException {
			Map<String, Object> user = user(userId);
			Map<String, Object> department = row("department", DEPARTMENT, user.get("DEPARTMENTID"));
			String fullName = str(department.get("DEPARTMENTNAME"));
			String fullId = str(department.get("ID"));
			List<Map<String, Object>> parents = jdbc.queryForList(DEPARTMENT, department.get("PARENTDEPARTMENTID"));
			while (!parents.isEmpty()) {
				Map<String, Object> parent = parents.get(0);
				fullName = parent.get("DEPARTMENTNAME") + "/" + fullName;
				fullId = parent.get("ID") + "/" + fullId;
				parents = jdbc.queryForList(DEPARTMENT, parent.get("PARENTDEPARTMENTID"));
			}
			JSONObject jo = new JSONObject();
			jo.put("id", str(department.get("ID")));
			jo.put("departmentName", str(department.get("DEPARTMENTNAME")));
			jo.put("departmentNo", str(department.get("DEPARTMENTNO")));
			jo.put("departmentFullName", fullName);
			jo.put("departmentFullId", fullId);
			jo.put("parentDepartmentId", str(department.get("PARENTDEPARTMENTID")));
			return jo.toString();
		}

		/** The role mapped to the user in the user's own department, lowest id first; "" for none. */
		public String getUserRoleInfo(String userId) throws WSDKException {
			Map<String, Object> user = user(userId);
			List<Map<String, Object>> roles = jdbc.queryForList("SELECT r.* FROM ORGUSERMAP m INNER JOIN ORGROLE r ON m.ROLEID = r.ID"
					+ " WHERE m.MAPID=? AND m.DEPARTMENTID=? ORDER BY r.ID", user.get("ID"), user.get("DEPARTMENTID"));
			return roles.isEmpty() ? "" : role(roles.get(0));
		}

		public String getRoleInfo(int roleId) throws WSDKException {
			return role(row("role", "SELECT * FROM ORGROLE WHERE ID=?", roleId));
		}

		private static String role(Map<String, Object> role) {
			JSONObject jo = new JSONObject();
			jo.put("id", str(role.get("ID")));
			jo.put("roleName", str(role.get("ROLENAME")));
			jo.put("groupName", str(role.get("GROUPNAME")));
			return jo.toString();
		}
	}

	/** Process instances, ids from 1. */
	public static class Workflow extends Client {
		Workflow(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
		}

		public static Workflow create(String serviceUrl, String profileUuid) {
			return new Workflow(serviceUrl, profileUuid);
		}

		public int createProcessInstance(String workflowDefUUID, String userId, String title) throws WSDKException {
			int id = LAST_INSTANCE_ID.incrementAndGet();
			INSTANCES.put(id, new Instance(workflowDefUUID, userId, title));
			return id;
		}

		public void closeProcessInstance(String closeUserId, int processInstanceId, int taskInstanceId) throws WSDKException {
			Instance instance = instance(processInstanceId);
			instance.history.add(closeUserId);
			instance.active = null;
		}

		/** Back to the start of approval: the creator handles it again. */
		public void resetProcessApproval(int processInstanceId) throws WSDKException {
			Instance instance = instance(processInstanceId);
			instance.active = instance.createUser;
		}

		public void reactiveProcessInstance(int processInstanceId, int reActivityStepId, String userId, boolean isDeleteHistory,
				String bizClazz) throws WSDKException {
			Instance instance = instance(processInstanceId);
			if (isDeleteHistory) {
				instance.history.retainAll(Collections.singleton(instance.createUser));
			}
			instance.history.add(userId);
			instance.active = userId;
		}

		public double getWorkfolwRateOfProgress(int processInstanceId) throws WSDKException {
			return instance(processInstanceId).active == null ? 1.0 : 0.0;
		}

		public void removeProcessInstance(int processInstanceId) throws WSDKException {
			removeProcessInstances(new int[] { processInstanceId });
		}

		/** Removes all of them, or none when one is unknown. */
		public void removeProcessInstances(int[] processInstanceIds) throws WSDKException {
			for (int id : processInstanceIds) {
				instance(id);
			}
			for (int id : processInstanceIds) {
				INSTANCES.remove(id);
			}
		}

		public void assignVariable(int processInstanceId, String name, String value) throws WSDKException {
			instance(processInstanceId).variables.put(name, value);
		}

		public void assignVariables(int processInstanceId, Hashtable<String, String> vars) throws WSDKException {
			instance(processInstanceId).variables.putAll(vars);
		}

		public String getParticipantsActiveOfProcessInstance(int processInstanceId) throws WSDKException {
			Instance instance = instance(processInstanceId);
			return instance.active == null ? "" : instance.active;
		}

		public String getParticipantsHistoryOfProcessInstance(int processInstanceId) throws WSDKException {
			return String.join(",", instance(processInstanceId).history);
		}

		/** The definition UUID, title, creator and variables, and the instance's form record in the table. */
		public Map<String, Object> getWfDefineByInstanceId(int processInstanceId, String tableName) throws WSDKException {
			Instance instance = instance(processInstanceId);
			Map<String, Object> define = new HashMap<String, Object>();
			define.put("workflowDefUUID", instance.workflowDefUUID);
			define.put("title", instance.title);
			define.put("createUser", instance.createUser);
			define.put("variables", new HashMap<String, String>(instance.variables));
			for (Record record : RECORDS.values()) {
				if (record.instanceId == processInstanceId && record.table.equals(tableName)) {
					define.put("boData", new HashMap<Object, Object>(record.data));
				}
			}
			return define;
		}
	}

	/** Form records, ids from 1, and the files uploaded to an instance by field. */
	public static class BO extends Client {
		BO(String serviceUrl, String profileUuid) {
			super(serviceUrl, profileUuid);
		}

		public static BO create(String serviceUrl, String profileUuid) {
			return new BO(serviceUrl, profileUuid);
		}

		public int createBOData(String boTableName, Hashtable recordData, int processInstanceId, String createUser) throws WSDKException {
			instance(processInstanceId);
			int id = LAST_RECORD_ID.incrementAndGet();
			RECORDS.put(id, new Record(boTableName, processInstanceId, recordData));
			return id;
		}

		public int createBOData(String boTableName, Hashtable<String, Object> recordData, String createUser) throws WSDKException {
			int id = LAST_RECORD_ID.incrementAndGet();
			RECORDS.put(id, new Record(boTableName, 0, recordData));
			return id;
		}

		/** Returns how many fields were written. */
		public int updateBOData(String boTableName, Hashtable recordData, int boId) throws WSDKException {
			Record record = RECORDS.get(boId);
			if (record == null || !record.table.equals(boTableName)) {
				throw new WSDKException("Unknown record " + boId + " of " + boTableName);
			}
			record.data.putAll(recordData);
			return recordData.size();
		}

		public void upFileByFiled(int processInstanceId, byte[] bytes, String fieldUUID, String documentName) throws WSDKException {
			instance(processInstanceId).files.computeIfAbsent(fieldUUID, field -> new LinkedHashMap<String, byte[]>()).put(documentName, bytes.clone());
		}

		public byte[] downloadFileByFiled(int processInstanceId, String fieldUUID, String fileName) throws WSDKException {
			byte[] bytes = files(instance(processInstanceId), fieldUUID).get(fileName);
			if (bytes == null) {
				throw new WSDKException("No file " + fileName + " under " + fieldUUID);
			}
			return bytes.clone();
		}

		private static Map<String, byte[]> files(Instance instance, String fieldUUID) {
			Map<String, byte[]> files = instance.files.get(fieldUUID);
			return files == null ? new HashMap<String, byte[]>() : files;
		}

		/** The names of the files uploaded to the instance under the given fields. */
		public List<String> getProcessInstanceAttaches(String sid, String boName, String[] attachFields, int processInstanceId, String filter)
				throws WSDKException {
			Instance instance = instance(processInstanceId);
			List<String> names = new ArrayList<String>();
			for (String field : attachFields) {
				names.addAll(files(instance, field).keySet());
			}
			return names;
		}

		/** A download address for each file uploaded under the field to the record's instance. */
		public String[] getFileDownloadLinkURLByFiled(String operator, String apiToken, int boId, String fieldUUID) throws WSDKException {
			Record record = RECORDS.get(boId);
			if (record == null) {
				throw new WSDKException("Unknown record " + boId);
			}
			List<String> links = new ArrayList<String>();
			try {
				for (String name : files(instance(record.instanceId), fieldUUID).keySet()) {
					links.add(serviceUrl + "/download?sid=" + URLEncoder.encode(apiToken, "UTF-8") + "&operator=" + URLEncoder.encode(operator, "UTF-8")
							+ "&instanceId=" + record.instanceId + "&field=" + URLEncoder.encode(fieldUUID, "UTF-8") + "&file="
							+ URLEncoder.encode(name, "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				throw new WSDKException(e.getMessage());
			}
			return links.toArray(new String[0]);
		}
	}
}
