// Stand-in for the platform's ISendSms: text messages to mobile phones.
package org.solvera.components.sms.send.service;

import java.util.Map;

public interface ISendSms {

	/** A fresh numeric code for the phone, or "-1" when none can be made (no phone given). */
	String generateCaptcha(String mobilePhone, String type);

	/** Sends the message of the given type, filled from paraMap ("code", "product"); true when sent. */
	boolean addSMS(String mobilePhone, String type, Map<String, Object> paraMap);
}
