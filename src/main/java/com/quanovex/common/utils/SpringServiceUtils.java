/*
 * Lets code outside Spring fetch beans: Spring passes the context to this component, which keeps
 * it in a static field that getService reads.
 */
package com.quanovex.common.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 从Spring上下文获取服务
 */
@Component
public class SpringServiceUtils implements ApplicationContextAware {
	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * Throws NullPointerException if called before Spring has created this component.
	 */
	public static <T> T getService(Class<T> serviceClass) {
		return applicationContext.getBean(serviceClass);
	}
}
