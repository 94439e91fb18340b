// Stand-in for the platform's PortalUserHolder: reads the signed-in portal user from the session.
package org.solvera.services.klxelearning.utils.portal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;

public class PortalUserHolder {

	/** Null when no portal user is signed in. */
	public static AuthenticatedUserImpl getCurrentUser(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		return session == null ? null : (AuthenticatedUserImpl) session.getAttribute(IAuthenticatedUser.SESSION_NAME);
	}
}
