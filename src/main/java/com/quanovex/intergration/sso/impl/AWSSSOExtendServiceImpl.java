/*
 * Supplies the SSO extension service for this integration; its one operation returns an empty
 * string for every user and level, without reading either argument.
 */
package com.quanovex.intergration.sso.impl;

import com.quanovex.intergration.IntergrationException;
import com.quanovex.intergration.sso.SSOExtendService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
public class AWSSSOExtendServiceImpl implements SSOExtendService {
	
	private Log log = LogFactory.getLog(AWSSSOExtendServiceImpl.class);
	
	
	@Override
	public String getAddressComponentAddressCode(String userId,String idLevel) throws IntergrationException {
		return "";
	}
}
