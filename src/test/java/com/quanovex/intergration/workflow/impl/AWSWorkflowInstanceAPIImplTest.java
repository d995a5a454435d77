/*
 * Tests the workflow API end to end: instances with variables, who handles them through
 * reactivation, reset and closing, removal, then form records and file attachments tied to an
 * instance.
 */
package com.quanovex.intergration.workflow.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanovex.intergration.workflow.GTWorkflowInstanceAPI;
import com.quanovex.intergration.workflow.WorkflowIntergrationException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AWSWorkflowInstanceAPIImplTest {
	@Autowired
	private GTWorkflowInstanceAPI api;

	/**
	 * A one-entry Hashtable, the type passed to assignVariables and updateBOData.
	 */
	private static Hashtable<String, String> table(String key, String value) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		table.put(key, value);
		return table;
	}

	@Test
	public void drivesProcessInstances() {
		int id = api.createProcessInstance("wf-leave", "zhangsan", "请假");
		int withParams = api.createProcessInstance("wf-leave", "lisi", "请假", Collections.singletonMap("days", "3"));
		int third = api.createProcessInstance("wf-leave", "wangwu", "请假");
		api.assignVariable(id, "reason", "事假");
		api.assignVariables(id, table("days", "2"));
		// Parameters given at creation become variables; Map equality compares entries, so this
		// Hashtable can equal whatever Map is returned.
		assertEquals(table("days", "3"), api.getWfDefineByInstanceId(withParams, "BO_LEAVE").get("variables"));
		Map<String, Object> define = api.getWfDefineByInstanceId(id, "BO_LEAVE");
		assertEquals("wf-leave", define.get("workflowDefUUID"));
		assertEquals("请假", define.get("title"));
		assertEquals("zhangsan", define.get("createUser"));
		assertEquals("事假", ((Map<?, ?>) define.get("variables")).get("reason"));

		// Reactivating to step 2 for lisi without deleting history makes lisi the active handler.
		api.reactiveProcessInstance(id, 2, "lisi", false, null);
		assertEquals("lisi", api.getParticipantsActiveOfProcessInstance(id));
		// Reset hands the instance back to its creator.
		api.resetProcessApproval(id);
		assertEquals("zhangsan", api.getParticipantsActiveOfProcessInstance(id));
		// Progress is 0 while someone handles the instance and 1 once closed, when no one is
		// active.
		assertEquals(0.0, api.getWorkfolwRateOfProgress(id), 0);
		api.closeProcessInstance("wangwu", id, 0);
		assertEquals(1.0, api.getWorkfolwRateOfProgress(id), 0);
		assertEquals("", api.getParticipantsActiveOfProcessInstance(id));
		// History lists participants in the order they joined, the closer last; the reset to
		// zhangsan adds no second entry.
		assertEquals("zhangsan,lisi,wangwu", api.getParticipantsHistoryOfProcessInstance(id));

		api.removeProcessInstance(id);
		api.removeProcessInstances(new int[] { withParams, third });
		// After removal, one at a time and as a batch, each id is unknown and any call on it
		// throws.
		for (int removed : new int[] { id, withParams, third }) {
			try {
				api.assignVariable(removed, "reason", "事假");
				fail();
			} catch (WorkflowIntergrationException expected) {
			}
		}
	}

	@Test
	public void keepsFormDataAndAttachments() {
		int id = api.createProcessInstance("wf-expense", "lisi", "报销");
		Hashtable<String, Object> record = new Hashtable<String, Object>();
		record.put("AMOUNT", "100");
		record.put("REMARK", "差旅");
		int boId = api.createBOData("BO_EXPENSE", record, id, "lisi");
		// Record ids increase across both forms, with or without an instance.
		assertTrue(api.createBOData("BO_EXPENSE", record, "lisi") > boId);
		// Returns the number of fields written: 1 for AMOUNT.
		assertEquals(1, api.updateBOData("BO_EXPENSE", table("AMOUNT", "120"), boId));
		Map<?, ?> saved = (Map<?, ?>) api.getWfDefineByInstanceId(id, "BO_EXPENSE").get("boData");
		// The update merged into the record: AMOUNT changed, REMARK kept.
		assertEquals("120", saved.get("AMOUNT"));
		assertEquals("差旅", saved.get("REMARK"));

		byte[] bytes = "发票".getBytes();
		api.upFileByFiled(id, bytes, "INVOICE", "发票.pdf");
		assertArrayEquals(bytes, api.downloadFileByField(id, "INVOICE", "发票.pdf"));
		assertEquals(Arrays.asList("发票.pdf"), api.getProcessInstanceAttaches("sid", "BO_EXPENSE", new String[] { "INVOICE" }, id, null));
		String[] links = api.getFileDownloadLinkURLByFiled("lisi", "token", boId, "INVOICE");
		assertEquals(1, links.length);
		// One link per file under the field of the record's instance, carrying that instance id.
		assertTrue(links[0].contains("instanceId=" + id));
		try {
			// An unknown file name throws rather than returning null.
			api.downloadFileByField(id, "INVOICE", "missing.pdf");
			fail();
		} catch (WorkflowIntergrationException expected) {
		}
	}
}
