/*
 * Marker subtype of IntergrationException for single-sign-on failures, adding no state or
 * constructors.
 */
package com.quanovex.intergration.sso;

import com.quanovex.intergration.IntergrationException;

/**
 * 单点登录集成异常
 */
public class SSOIntergrationException extends IntergrationException {

	private static final long serialVersionUID = 1L;

}
