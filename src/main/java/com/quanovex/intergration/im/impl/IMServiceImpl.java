/*
 * Spring service that implements IMService by forwarding each call to the shared IM client from
 * AwsApi.
 */
package com.quanovex.intergration.im.impl;

import com.actionsoft.awf.services.WSDKException;
import com.quanovex.intergration.aws.AwsApi;
import com.quanovex.intergration.im.IMService;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class IMServiceImpl implements IMService {

	@Override
	public int sendMail(String from, String to, String subject, String content) {
		try {
			// The client's result is returned unchanged. A WSDKException is rethrown as an
			// unchecked RuntimeException with the original as cause.
			return AwsApi.getInstance().getIM().sendMail(from, to, subject, content);
		} catch (WSDKException e) {
			throw new RuntimeException("邮件发送失败",e);
		}
	}

	@Override
	public Map sendShortMessage(String senderUID,String mobileNo,String content) {
		try {
			return AwsApi.getInstance().getIM().sendShortMessage(senderUID,mobileNo,content);
		} catch (WSDKException e) {
			throw new RuntimeException("短信发送失败",e);
		}
	}

}
