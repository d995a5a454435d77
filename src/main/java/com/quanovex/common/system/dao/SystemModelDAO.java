package com.quanovex.common.system.dao;

import com.quanovex.common.system.entity.SystemModelEntity;

import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

/**
 * System module (public class)'s sql operations
 * 
 */
@Repository
public class SystemModelDAO extends HibernateDao<SystemModelEntity, String>{

}
