// Stand-in for the platform's ILoginValidateService: the program's check of the role asked for at workbench sign-in.
package org.solvera.components.securityworkbench.core.loginvalidate;

import java.util.Map;

import org.solvera.components.securityworkbench.bean.SwbUserEntity;

public interface ILoginValidateService {

	/** False when the requested role may not sign in to the workbench at all. */
	boolean matchLoginRole(String role);

	/** One entry: whether the requested role matches, and the user's actual role. */
	Map<Boolean, String> getLoginActualRole(SwbUserEntity swbUser, String role);
}
