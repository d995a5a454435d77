/*
 * Mutable bean with one user's account, department and roles as returned by OrgUserService;
 * without equals it compares by identity.
 */
package com.quanovex.intergration.sso;

import java.util.List;

/**
 * 用户信息
 */
public class SSOUserInfo {
	/**
	 * The directory record key, apart from userId, the account name: the tests read 1 and zhangsan
	 * for one user.
	 */
	private String id;
	private String userId;
	private String userName;
	private String email;
	private String departmentId;
	private String departmentName;
	/**
	 * Null until set; the setter keeps the caller's list itself, so later changes to that list
	 * show here.
	 */
	private List<SSORole> userRoles;
	/**
	 * A primitive, so false until set.
	 */
	private boolean admin;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public List<SSORole> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List<SSORole> userRoles) {
		this.userRoles = userRoles;
	}

	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}
}
