// Stand-in for the platform's SMS gateway: makes the codes and logs each message instead of sending it.
package org.solvera.components.sms.send.service.impl;

import java.security.SecureRandom;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.sms.send.service.ISendSms;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.sms.send.service.impl.SendSmsManager")
public class SendSmsManager implements ISendSms {

	private static final Log LOG = LogFactory.getLog(SendSmsManager.class);

	private final SecureRandom random = new SecureRandom();

	@Override
	public String generateCaptcha(String mobilePhone, String type) {
		if (mobilePhone == null || mobilePhone.trim().isEmpty()) {
			return "-1";
		}
		return String.format("%06d", random.nextInt(1000000));
	}

	@Override
	public boolean addSMS(String mobilePhone, String type, Map<String, Object> paraMap) {
		String text = "[" + paraMap.get("product") + "] Your verification code is " + paraMap.get("code")
				+ ". It is valid for 10 minutes.";
		LOG.info("SMS (not sent) to " + mobilePhone + ", type " + type + ": " + text);
		return true;
	}
}
