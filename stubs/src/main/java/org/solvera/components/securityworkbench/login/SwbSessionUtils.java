// Stand-in for the platform's SwbSessionUtils: keeps the workbench user in the session.
package org.solvera.components.securityworkbench.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.solvera.components.securityworkbench.bean.SwbAuthUser;

public class SwbSessionUtils {

	private static final String SESSION_NAME = "SWB_AUTH_USER";

	/** Null when no workbench user is signed in. */
	public static SwbAuthUser getAuthUser(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		return session == null ? null : (SwbAuthUser) session.getAttribute(SESSION_NAME);
	}

	public static void setAuthUser(HttpServletRequest request, SwbAuthUser authUser) {
		request.getSession().setAttribute(SESSION_NAME, authUser);
	}
}
