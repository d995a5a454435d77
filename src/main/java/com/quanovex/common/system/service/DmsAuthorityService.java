/*
 * Declares how a user's application and resource authorities are added, removed and listed by user
 * id. The resource calls also take a join table name, and one removal also takes a join id.
 */
package com.quanovex.common.system.service;

import com.quanovex.common.system.entity.GTDmsAppObs;
import com.quanovex.common.system.entity.GTDmsResourceObs;

import java.util.List;

/**
 * 权限服务接口
 */
public interface DmsAuthorityService {

	public void addAppAuthority(GTDmsAppObs obs);

	public void removeAppAuthority(Long userId, Long appRuleId);

	/**
	 * This overload takes only the user id, without the app rule id of the two-argument form.
	 */
	public void removeAppAuthority(Long userId);

	public List<GTDmsAppObs> getAppAuthority(Long userId);

	public void addResourceAuthority(GTDmsResourceObs obs);

	public void removeResourceAuthority(Long userId, String joinTable, Long joinId);

	public void removeResourceAuthority(Long userId);

	public List<GTDmsResourceObs> getResourceAuthority(Long userId, String joinTable);
}
