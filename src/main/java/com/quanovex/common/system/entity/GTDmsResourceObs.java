/*
 * JPA entity mapping table GT_DMS_RESOURCE_OBS, which links a document or folder to an OBS id. A
 * flag says whether lower OBS levels are covered. Columns are read straight from the fields.
 */
package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 文件资源与OBS对应类
 * 
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="GT_DMS_RESOURCE_OBS")
public class GTDmsResourceObs extends StringIdEntity{
	
	/**
	 * Codes for resourceType. The column is a plain String, so nothing in this class limits it to
	 * these two values.
	 */
	public static final String RESOURCE_TYPE_DOCUMENT = "D";
	public static final String RESOURCE_TYPE_FOLDER   = "F";
	
	@Column(name="RESOURCE_TYPE")
	private String resourceType;  //D-Document   F-Folder
	
	/**
	 * Whether this id names a document or a folder depends on resourceType.
	 */
	@Column(name="RESOURCE_ID")
	private Long resourceId;	//资源ID，文件或者文件夹的ID
	
	@Column(name="OBS_ID")
	private Long obsId;     //OBS ID
	
	/**
	 * A primitive boolean, so a new instance starts as false.
	 */
	@Column(name="INCLUDE_CHILD_OBS")
	private boolean includeChildOBS; // 是否包含下级OBS
	
	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public Long getResourceId() {
		return resourceId;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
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
