/*
 * Repository for SysNoticeEntity keyed by String id, relying wholly on inherited HibernateDao
 * methods.
 */
package com.quanovex.common.system.dao;

import com.quanovex.common.system.entity.SysNoticeEntity;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class SysNoticeDAO extends HibernateDao<SysNoticeEntity, String> {

}
