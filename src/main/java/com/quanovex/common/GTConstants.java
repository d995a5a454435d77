/*
 * Shared constants: a page size of 25 rows and string names for database types.
 */
package com.quanovex.common;

/**
 * 系统常量
 * 
 */
public class GTConstants {
	public static final int PAGE_SIZE = 25;
	
	//数据库类型
	public static final String DATABASE_ORACLE = "ORACLE";
	public static final String DATABASE_MSSQL = "MSSQL" ;
	public static final String DATABASE_TYPE_SQLSERVER = "SQLSERVER";
}
