/*
 * Plain holder for a department's id, name and parent id that can key maps and sets.
 */
package com.quanovex.intergration.sso;

import java.util.Objects;

/**
 * 部门，id相同即相等
 */
public class SSODepartment {
	private String id;
	private String name;
	private String parentId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public boolean equals(Object obj) {
		// Two departments with null ids are equal, and a subclass instance passes the instanceof
		// check.
		return obj instanceof SSODepartment && Objects.equals(id, ((SSODepartment) obj).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
}
