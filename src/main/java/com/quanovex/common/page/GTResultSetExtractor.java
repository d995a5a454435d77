/*
 * Spring JDBC extractor that turns a full query result into one page of rows by skipping and
 * counting. Rows become upper-cased column maps, or objects when a RowMapper is given. The list is
 * kept in items and also returned from extractData.
 */
package com.quanovex.common.page;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 分页SQL查询，提取页面数据。
 *
 */
public class GTResultSetExtractor implements ResultSetExtractor {
	private List items;  //查询结果 List Map 或Object
	private int pageNo;
	private int pageSize;
	private final RowMapper rowMapper; 
	
	//初始化 对pageNo 和pageSize设置
	public GTResultSetExtractor(int pageNo, int pageSize) {
		this.setPageNo(pageNo);		
		this.setPageSize(pageSize);
		this.rowMapper= null;
	}
	
	public GTResultSetExtractor(int pageNo, int pageSize, RowMapper rowMapper) {
		this.setPageNo(pageNo);		
		this.setPageSize(pageSize);
		this.rowMapper= rowMapper;
	}

	
	public void setItems(List items){
		this.items =items;
	}
	
	public List getItems(){
		return items;
	}
	
	public void setPageNo(int pageNo){
		this.pageNo=pageNo;
	}
	
	public void setPageSize(int pageSize){
		this.pageSize=pageSize;
	}
	
	/**
	 *  核心功能：从数据库指定记录数，如下： 
	 *  <br> int startRecord = (pageNo - 1 ) * pageSize;
	 *  <br> int pageSize = pageSize;
	 */
	public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
		// Rows before the page are skipped. For example, pageNo 3 and pageSize 25 give startRecord
		// 50, so rows 50 to 74 are kept. A pageNo of 1 or less starts at the first row.
		int startRecord = (this.pageNo-1)* pageSize;
		int pageSize = this.pageSize;
		ResultSetMetaData rsmd = rs.getMetaData();
		int colsCount = rsmd.getColumnCount();
		items = new ArrayList();
		int rowNum = 0;
		// The local pageSize counts down the rows still wanted. At 0 the loop stops, so 0 yields
		// an empty list. A negative size never reaches 0, so every remaining row is taken.
		while(rs.next()&& pageSize!=0){ 
			if(rowNum>=startRecord){
				if(this.rowMapper==null){
					Map mapOfColValues = new LinkedHashMap(colsCount);
					for (int i =1;i<=colsCount;i++){
						// Keys are upper-cased column names, in column order. If two columns share
						// a name, the later value replaces the earlier one.
						mapOfColValues.put(rsmd.getColumnName(i).toUpperCase(),JdbcUtils.getResultSetValue(rs, i));
					}
		        	items.add(mapOfColValues);
				}else{			        	
		        	// The mapper gets the absolute row index, counted from 0 across skipped rows.
		        	items.add(rowMapper.mapRow(rs, rowNum));
				}
				pageSize--;
			}
			rowNum++; // 第一条记录的rowNum为0 
		} 	
		return items;
	}
}
