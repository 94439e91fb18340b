/*
 * Turns the request's session into one CompositeUser. The portal session is checked before the
 * workbench session, so a request that carries both is treated as the portal user. The userType of
 * the result records which side the user came from. Callers get an exception rather than null when
 * neither side has a user.
 */
package org.solvera.bizmodules.composite.utils;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.exception.UserNotLoginException;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.message.messagedialogue.MessageDialogueConstant;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;

/**
 * Finds the signed-in user of a request.
 */
public class CurrentRequestUserUtils {

	/**
	 * The private constructor keeps the class from being instantiated; only the static lookup is
	 * used.
	 */
	private CurrentRequestUserUtils() {
	}

	/**
	 * The portal user first, then the workbench user.
	 *
	 * @throws UserNotLoginException when neither is signed in
	 */
	public static CompositeUser getCurrentUser(HttpServletRequest request) {
		IAuthenticatedUser portalUser = PortalUserHolder.getCurrentUser(request);
		if (portalUser != null) {
			// A portal user is keyed by its entity id and typed as a dialogue user.
			return new CompositeUser(portalUser.getEntityID(), portalUser.getName(),
					MessageDialogueConstant.PARTICIPANT_TYPE_USER);
		}
		SwbAuthUser swbUser = SwbSessionUtils.getAuthUser(request);
		if (swbUser != null) {
			// A workbench user is keyed by its workbench user id and typed as a manager.
			return new CompositeUser(swbUser.getSwbUserId(), swbUser.getName(),
					MessageDialogueConstant.PARTICIPANT_TYPE_MANAGER);
		}
		// The method never returns null, so callers can use the result without a null check.
		throw new UserNotLoginException();
	}
}
