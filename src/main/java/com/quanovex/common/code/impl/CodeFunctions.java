package com.quanovex.common.code.impl;

import com.quanovex.common.utils.SequenceTools;
import com.quanovex.common.utils.SpringServiceUtils;

/**
 * 代码生成内置方法
 * 
 */
public class CodeFunctions {
	/**
	 * Looks up the Spring bean on every call instead of caching it.
	 */
	private SequenceTools getSequenceTools(){
		
		return SpringServiceUtils.getService(SequenceTools.class);
	}
	
	/**
	 * 获取流水号。<br>
	 * 使用方法如下： {@code ${seq('XSPZ','YYYY',4)}}
	 * 
	 * @param module
	 * @param type
	 * @param width
	 * @return
	 */
	public String seq(String module,String type,int width){
		// Module, type and width go to SequenceTools unchanged.
		return getSequenceTools().getSequence(module, type, width);
	}
}
