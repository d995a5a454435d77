/*
 * Contract for reading users, departments and roles from the single-sign-on directory by id, or by
 * name in getUseridByName; every call reports failure with SSOIntergrationException.
 */
package com.quanovex.intergration.sso;

import java.util.List;
import java.util.Map;

/**
 * 组织机构用户服务
 */
public interface OrgUserService {

	public SSOUserInfo getUserInfo(String userid) throws SSOIntergrationException;

	public String getUseridByName(String username) throws SSOIntergrationException;

	public List<SSORole> getUserRoleList(String userId) throws SSOIntergrationException;

	public List<SSOUserInfo> getUserListByDepartmentId(String departmentId) throws SSOIntergrationException;

	/**
	 * Direct child departments only; getAllSubDepartmentList goes down every level, and the tests
	 * expect neither to include the given department.
	 */
	public List<SSODepartment> getSubDepartmentList(String departmentId) throws SSOIntergrationException;

	public List<SSODepartment> getAllSubDepartmentList(String departmentId) throws SSOIntergrationException;

	public List<SSORole> getRoleList() throws SSOIntergrationException;

	public SSODepartment getDepartment(String departmentId) throws SSOIntergrationException;

	public SSORole getRole(String roleId) throws SSOIntergrationException;

	public SSODepartment getUserDepartmen(String userId) throws SSOIntergrationException;

	/**
	 * Each key is an SSODepartment, equal by id, so a department fetched separately still finds
	 * its roles in the map.
	 */
	public Map<SSODepartment, List<SSORole>> getUserDepartmentAndRole(String userId) throws SSOIntergrationException;

	public List<SSODepartment> getUserDepartmentList(String userId) throws SSOIntergrationException;

	public List<SSORole> getUserAllRoleList(String userId) throws SSOIntergrationException;
}
