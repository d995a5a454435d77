package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 系统模块
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="SYSTEM_MODEL")
public class SystemModelEntity extends StringIdEntity{
}
