package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户视图
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="SYS_USER_VM")
public class SysUserVMEntity extends StringIdEntity{
}
