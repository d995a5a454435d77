/*
 * JPA entity mapping table GT_DMS_APP_OBS, which links an application id to an OBS id. A flag says
 * whether the OBS's lower levels are covered too. Field access means Hibernate reads the columns
 * straight from the fields.
 */
package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 档案管理, 所有的模块应用
 * 
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="GT_DMS_APP_OBS")
public class GTDmsAppObs extends StringIdEntity{
	@Column(name="APP_ID")
	private Long appId;  //应用ID
	
	@Column(name="OBS_ID")
	private Long obsId;  //OBS ID
	
	/**
	 * A primitive boolean, so a new instance starts as false and the value can never be null.
	 */
	@Column(name="INCLUDE_CHILD_OBS")
	private boolean includeChildOBS;  //是否包含下级OBS
	
	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public Long getObsId() {
		return obsId;
	}

	public void setObsId(Long obsId) {
		this.obsId = obsId;
	}

	public boolean isIncludeChildOBS() {
		return includeChildOBS;
	}

	public void setIncludeChildOBS(boolean includeChildOBS) {
		this.includeChildOBS = includeChildOBS;
	}
}
