/*
 * Tests the messaging service: mail returns its recipient count, a short message returns what was
 * recorded, and a refused send surfaces as an unchecked exception.
 */
package com.quanovex.intergration.im.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.actionsoft.awf.services.WSDKException;
import com.quanovex.intergration.im.IMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class IMServiceImplTest {
	@Autowired
	private IMService imService;

	@Test
	public void sendsMailAndShortMessages() {
		// Two addresses separated by a semicolon and spaces count as 2.
		assertEquals(2, imService.sendMail("admin", "zs@example.com; ls@example.com", "通知", "正文"));
		assertEquals("13800000000", imService.sendShortMessage("admin", "13800000000", "短信").get("mobileNo"));
		try {
			// An empty address list fails with 邮件发送失败, the WSDKException kept as cause.
			imService.sendMail("admin", "", "通知", "正文");
			fail();
		} catch (RuntimeException e) {
			assertEquals("邮件发送失败", e.getMessage());
			assertTrue(e.getCause() instanceof WSDKException);
		}
	}
}
