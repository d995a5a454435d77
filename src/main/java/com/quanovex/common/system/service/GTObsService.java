/*
 * Declares operations on a tree of OBS records. They look up single records, direct children,
 * roots, all descendants (optionally by a list type) and all ancestors. They also save and delete
 * records, add and remove users at a given level, and copy a record to a new parent, with or
 * without its children. Only the methods from getObsList through getProgramTaskList declare
 * ServiceException. The rest, including both copyObs forms and the tree-walking lists, declare no
 * checked exception.
 */
package com.quanovex.common.system.service;

import com.quanovex.common.exception.ServiceException;
import com.quanovex.common.system.entity.GTObs;

import java.util.List;
import java.util.Map;

/**
 * OBS 接口
 */
public interface GTObsService {

	public List<GTObs> getObsList() throws ServiceException;

	public GTObs getObs(String obsId) throws ServiceException;

	public List<GTObs> getChildrenList(String parentId) throws ServiceException;

	public List<GTObs> getRootObsList() throws ServiceException;

	public void saveObs(GTObs obs) throws ServiceException;

	public void deleteObs(String obsId) throws ServiceException;

	/**
	 * Returns a boolean for one obs id rather than a list, unlike getChildrenList.
	 */
	public boolean getChildren(String obsId) throws ServiceException;

	public GTObs getGTObs(String obsId) throws ServiceException;

	/**
	 * Takes the user id as a Long, while getUserInfo, getGTObsIdByUserId and getUserOBSList take
	 * it as a String.
	 */
	public Map<String, Object> getDropObs(Long userId) throws ServiceException;

	/**
	 * Returns a raw List, so callers must cast its elements.
	 */
	public List getUserInfo(String userId, String colName) throws ServiceException;

	public List getUserList(String obsId, String userIds) throws ServiceException;

	/**
	 * User ids arrive as one String, and the level is passed alongside the obs id.
	 */
	public void addObsUser(String obsId, String ids, String level) throws ServiceException;

	public void deleteObsUser(String obsId, String userId, String level) throws ServiceException;

	public String getGTObsIdByUserId(String userId) throws ServiceException;

	public List<Map<String, Object>> getProgramTaskList(String obsId) throws ServiceException;

	public List<String> getUserOBSList(String userId);

	/**
	 * Takes both the parent id and the new obs id and declares no exception, unlike saveObs.
	 */
	public void updateSequenceAfterInsert(String parentId, String obsId);

	/**
	 * 复制obs，可选择是否复制下级，可写备注
	 * 
	 * @param sourceObsId
	 * @param targetParentObsId
	 * @param targetSortNo
	 * @param isCopyChildren
	 * @param remark
	 */
	String copyObs(String sourceObsId, String targetParentObsId, String targetSortNo, boolean isCopyChildren, String remark);

	/**
	 * 复制obs（包括下级），可改名
	 * 
	 * @param sourceObsId
	 * @param targetParentObsId
	 * @param targetObsName
	 *            为空值时用原obs名
	 */
	String copyObs(String sourceObsId, String targetParentObsId, String targetObsName);

	/** 获取obs所有下级 */
	public List<GTObs> getAllChildrenList(String selectionObsId);

	/** 获取obs所有祖先 */
	public List<GTObs> getAllAncestryList(String selectionObsId);

	/** 获取某类型的obs所有下级 */
	public List<GTObs> getAllChildrenList(String selectionObsId, String listType);
}
