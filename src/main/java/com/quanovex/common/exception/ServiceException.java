/*
 * Checked exception for service failures; having only the default constructor, it takes no message
 * or cause.
 */
package com.quanovex.common.exception;

/**
 * 业务服务异常
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;
}
