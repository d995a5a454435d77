/*
 * Static conversion helper; unlike String.valueOf, which gives the text null, it passes a null
 * argument through.
 */
package com.quanovex.common.utils;

/**
 * 对象转换
 */
public class ObjectConverter {
	/**
	 * null stays null; anything else becomes its string.
	 */
	public static String convert2String(Object obj) {
		return obj == null ? null : obj.toString();
	}
}
