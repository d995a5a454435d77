/*
 * Hibernate entity for a GT_OBS row, one node of an organisation tree kept two ways: by parentId
 * for direct children and as a nested set for whole subtrees.
 */
package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * OBS(组织机构)树结点，左右值嵌套集合：根结点parentId为空，后代结点位于left与right之间
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="GT_OBS")
public class GTObs extends StringIdEntity{
	@Column(name="PARENT_ID")
	private String parentId;  //上级结点ID

	@Column(name="OBS_NAME")
	private String obsName;  //名称

	/**
	 * A node at 2..7 contains those at 3..4 and 5..6 but not one at 8..9; Long rather than long,
	 * so an unset bound stays null.
	 */
	@Column(name="OBS_LEFT")
	private Long left;  //左值

	@Column(name="OBS_RIGHT")
	private Long right;  //右值

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getObsName() {
		return obsName;
	}

	public void setObsName(String obsName) {
		this.obsName = obsName;
	}

	public Long getLeft() {
		return left;
	}

	public void setLeft(Long left) {
		this.left = left;
	}

	public Long getRight() {
		return right;
	}

	public void setRight(Long right) {
		this.right = right;
	}
}
