/*
 * Holder for a role's id and name; since only the id decides equality and hash, two copies with
 * different names count as one in a set.
 */
package com.quanovex.intergration.sso;

import java.util.Objects;

/**
 * 角色，id相同即相等
 */
public class SSORole {
	private String id;
	private String name;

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

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SSORole && Objects.equals(id, ((SSORole) obj).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
}
