/*
 * Implementations turn a name and a map of parameter values into a code string.
 */
package com.quanovex.common.code;

import java.util.Map;

/**
 * 代码生成器接口
 * 
 */
public interface CodeGenerator {
	public String generate(String name,Map<String,Object> params);
}
