package com.quanovex.intergration.sso;

public interface SSOService {
	
	/**
	 * 检测session是否有效
	 * @param sessionId session的标识
	 * @param userId 用户ID
	 * @return true有效，false无效
	 */
	public boolean checkSession(String userId,String sessionId) throws SSOIntergrationException;
	
	/**
	 * 通过用户名密码获取session
	 * @param userName 用户名
	 * @param password 密码
	 * @param key 密钥
	 */
	public String createSession(String userName,String password,String key,String clientIp) throws SSOIntergrationException;
	
	/**
	 * 关闭session，如果用户使用完，调用这个接口可以关闭session
	 * @param sessionId
	 */
	public void closeSession(String sessionId);

}
