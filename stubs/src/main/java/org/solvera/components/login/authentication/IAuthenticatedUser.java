// Stand-in for the platform's IAuthenticatedUser: a signed-in portal user.
package org.solvera.components.login.authentication;

public interface IAuthenticatedUser {

	/** The session attribute that holds the signed-in portal user. */
	String SESSION_NAME = "LOGIN_PLUGIN_SESSION_NAME";

	String getEntityID();

	String getName();
}
