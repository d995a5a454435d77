package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 部门
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="SYS_DEPARTMENT")
public class SysDepartmentEntity extends StringIdEntity{
}
