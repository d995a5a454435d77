/*
 * Builds client proxies for remote web services with Apache CXF's JaxWsProxyFactoryBean. A
 * constructor fixes the base URL and the credentials and attaches message-logging interceptors to
 * the one factory the instance owns. getService then sets the service interface and the address on
 * that same factory before creating a proxy. Those settings stay on the factory until the next
 * getService call replaces them.
 */
package com.quanovex.common.webservice;

import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * web service 客户端
 */
public class CXFClient {
	private String									serverContentPath;										// 服务器URL地址
	private JaxWsProxyFactoryBean	factoryBean	= new JaxWsProxyFactoryBean();
	static Map<String, String>			userPasswords	= new HashMap<>();

	static {
		userPasswords.put("PDMS", "<PASSWORD>");
	}

	public CXFClient(String ipAddress, int port, String projectName, String username, String password) {
		this(new StringBuilder("http://").append(ipAddress).append(":").append(port).append("/").append(projectName).toString(), username, password);
	}

	public CXFClient(String serverContentPath, String username, String password) {
		this.serverContentPath = serverContentPath;
		factoryBean.setUsername(username);
		factoryBean.setPassword(password);

		// 设置日志输入输出
		factoryBean.getInInterceptors().add(new LoggingInInterceptor());
		// Added once per instance, so every proxy this factory creates logs its inbound and
		// outbound messages.
		factoryBean.getOutInterceptors().add(new LoggingOutInterceptor());
	}

	/*** 获取endpoint或wsdl地址对应的service实例 **/
	@SuppressWarnings("unchecked")
	public <I> I getService(Class<I> serviceInterface, String serviceURL) {
		// 设置要调用的服务接口及地址，由代理类工厂创建服务代理
		factoryBean.setServiceClass(serviceInterface);
		factoryBean.setAddress(new StringBuilder(String.valueOf(serverContentPath)).append("/ws/").append(serviceURL).toString());
		return (I) factoryBean.create();
	}

}
