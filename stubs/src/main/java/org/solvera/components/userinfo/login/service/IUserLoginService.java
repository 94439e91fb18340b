// Stand-in for the platform's IUserLoginService: portal sign-in data and third-party bindings.
package org.solvera.components.userinfo.login.service;

import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;

public interface IUserLoginService {

	/** Never null; its accountId is null when the login account is unknown. */
	LoginAuthBean getLoginInfo(String loginAccount);

	/** Adds the third-party uid as a login row of the bound account; throws when it cannot. */
	void save3rdPlatformUser(OuterPlatformUserInfo userInfo);
}
