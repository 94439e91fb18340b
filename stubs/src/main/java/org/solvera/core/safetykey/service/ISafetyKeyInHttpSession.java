// Stand-in for the platform's ISafetyKeyInHttpSession: one-off keys kept in the session.
package org.solvera.core.safetykey.service;

import javax.servlet.http.HttpSession;

public interface ISafetyKeyInHttpSession {

	String createKey(HttpSession session);

	boolean validateKey(HttpSession session, String key);
}
