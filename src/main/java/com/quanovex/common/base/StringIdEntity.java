/*
 * Mapped superclass giving each entity a String key in column ID, accessed on the field, that
 * Hibernate's uuid generator fills on save.
 */
package com.quanovex.common.base;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * 字符串主键实体基类，保存新实体时生成主键
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class StringIdEntity {
	/**
	 * The uuid strategy yields 32 hexadecimal characters, matching the column length.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(name = "ID", length = 32)
	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
