/*
 * Stand-in for the AWS BPM web-service SDK's WSDKException: the checked exception with which the
 * stand-in clients in com.actionsoft.sdk.services.JWS refuse what they cannot do.
 */
package com.actionsoft.awf.services;

public class WSDKException extends Exception {

	private static final long serialVersionUID = 1L;

	public WSDKException(String message) {
		super(message);
	}
}
