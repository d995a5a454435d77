package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 全局配置系统模块
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="GT_GLOBAL_PROFILE_SYS_MODULE")
public class GTGlobalProfileSystemModule extends StringIdEntity{
}
