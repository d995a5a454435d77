package com.quanovex.common.system.entity;

import com.quanovex.common.base.StringIdEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 项目配置
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="GT_PROGRAM_PROFILE")
public class GTProgramProfile extends StringIdEntity{
}
