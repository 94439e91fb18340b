// Stand-in for the platform's safety key service: a fresh key per request of /safetykey.json, used once.
package org.solvera.core.safetykey.service.impl;

import java.util.UUID;

import javax.servlet.http.HttpSession;

import org.solvera.core.safetykey.service.ISafetyKeyInHttpSession;
import org.springframework.stereotype.Service;

@Service("org.solvera.core.safetykey.service.impl.SafetyKeyInHttpSessionImpl")
public class SafetyKeyInHttpSessionImpl implements ISafetyKeyInHttpSession {

	private static final String SESSION_NAME = "SAFETY_KEY";

	@Override
	public String createKey(HttpSession session) {
		String key = UUID.randomUUID().toString().replace("-", "");
		session.setAttribute(SESSION_NAME, key);
		return key;
	}

	@Override
	public boolean validateKey(HttpSession session, String key) {
		Object stored = session.getAttribute(SESSION_NAME);
		session.removeAttribute(SESSION_NAME);
		return stored != null && stored.equals(key);
	}
}
