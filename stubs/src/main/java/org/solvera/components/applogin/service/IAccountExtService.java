// Stand-in for the platform's account-extension service of the mobile sign-in.
package org.solvera.components.applogin.service;

public interface IAccountExtService {

	/** True when some portal account signs in with this login account (a WeChat uid, say). */
	boolean isAccountExisted(String loginAccount);
}
