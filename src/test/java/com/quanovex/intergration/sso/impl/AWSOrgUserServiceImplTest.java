/*
 * Tests the directory implementation on org-data.sql, whose shape the assertions reveal: 总部 (1)
 * over 研发部 (2) and 4, 测试组 (3) under 2, roles 1 to 3, zhangsan in departments 2 and 4, lisi in 3.
 */
package com.quanovex.intergration.sso.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanovex.intergration.sso.SSODepartment;
import com.quanovex.intergration.sso.SSORole;
import com.quanovex.intergration.sso.SSOUserInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Sql("classpath:org-data.sql")
public class AWSOrgUserServiceImplTest {
	/**
	 * Typed as the implementation, not OrgUserService, since getUserDepartmentInfo is not on the
	 * interface.
	 */
	@Autowired
	private AWSOrgUserServiceImpl service;

	/** The ids, sorted, of departments or roles. */
	private static String ids(Collection<?> items) {
		// A TreeSet sorts and merges the ids, so checks ignore order and duplicates; the sort is
		// by text, so 10 would precede 2.
		TreeSet<String> ids = new TreeSet<String>();
		for (Object item : items) {
			ids.add(item instanceof SSORole ? ((SSORole) item).getId() : ((SSODepartment) item).getId());
		}
		return String.join(",", ids);
	}

	@Test
	public void users() {
		SSOUserInfo user = service.getUserInfo("zhangsan");
		assertEquals("1", user.getId());
		assertEquals("zhangsan", user.getUserId());
		assertEquals("张三", user.getUserName());
		assertEquals("zs@example.com", user.getEmail());
		assertEquals("2", user.getDepartmentId());
		assertEquals("研发部", user.getDepartmentName());
		assertEquals("1,2", ids(user.getUserRoles()));
		assertTrue(user.isAdmin());
		assertFalse(service.getUserInfo("lisi").isAdmin());
		// An empty id gives null, while an unknown name below gives an empty string; the lookup by
		// name trims it.
		assertNull(service.getUserInfo(""));
		assertEquals("lisi", service.getUseridByName(" 李四 "));
		assertEquals("", service.getUseridByName("nobody"));
	}

	@Test
	public void departments() {
		SSODepartment department = service.getDepartment("3");
		assertEquals("测试组", department.getName());
		assertEquals("2", department.getParentId());
		assertEquals("2,4", ids(service.getSubDepartmentList("1")));
		// Direct children of 1 are 2 and 4; all levels add 3, and neither list includes 1.
		assertEquals("2,3,4", ids(service.getAllSubDepartmentList("1")));
		List<SSOUserInfo> users = service.getUserListByDepartmentId("3");
		assertEquals(1, users.size());
		assertEquals("lisi", users.get(0).getUserId());
		assertEquals("测试组", users.get(0).getDepartmentName());
		SSODepartment userDepartment = service.getUserDepartmen("lisi");
		assertEquals("测试组", userDepartment.getName());
		assertEquals("2", userDepartment.getParentId());
		// The full name runs from the top department down to lisi's own, joined by slashes.
		assertEquals("总部/研发部/测试组", service.getUserDepartmentInfo("lisi").get("departmentFullName"));
		assertEquals("2,4", ids(service.getUserDepartmentList("zhangsan")));
		Map<SSODepartment, List<SSORole>> departmentAndRole = service.getUserDepartmentAndRole("zhangsan");
		// Keyed by SSODepartment, equal by id, so a department fetched again finds zhangsan's role
		// 1 in 4 and role 2 in 2.
		assertEquals("1", ids(departmentAndRole.get(service.getDepartment("4"))));
		assertEquals("2", ids(departmentAndRole.get(service.getDepartment("2"))));
	}

	@Test
	public void roles() {
		assertEquals("1,2,3", ids(service.getRoleList()));
		assertEquals("测试", service.getRole("3").getName());
		List<SSORole> roles = service.getUserRoleList("lisi");
		assertEquals(1, roles.size());
		assertEquals("测试", roles.get(0).getName());
		assertEquals(2, service.getUserAllRoleList("zhangsan").size());
	}
}
