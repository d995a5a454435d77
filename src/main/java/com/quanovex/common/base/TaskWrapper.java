/*
 * Holds a single Task in the field data, read and replaced through its getter and setter.
 */
package com.quanovex.common.base;

/**
 * 流程控制参数包装类
 * 
 * 流程变量的名称为data
 */
public class TaskWrapper {
	private Task data;

	public Task getData() {
		return data;
	}

	public void setData(Task data) {
		this.data = data;
	}
}
