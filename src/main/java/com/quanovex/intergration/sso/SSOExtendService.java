package com.quanovex.intergration.sso;

public interface SSOExtendService {
	
	/**
	 * 获取该用户所在地区的地址编码
	 * @param userId 用户ID
	 * @param idLevel 地址级别名称
	 */
	public String getAddressComponentAddressCode(String userId,String idLevel) throws SSOIntergrationException;

}
