// Stand-in for the platform's account-extension service: looks login accounts up in GT_ACCOUNT_LOGIN.
package org.solvera.components.applogin.service.impl;

import org.solvera.components.applogin.service.IAccountExtService;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.applogin.service.impl.AccountExtServiceImpl")
public class AccountExtServiceImpl implements IAccountExtService {

	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;

	@Override
	public boolean isAccountExisted(String loginAccount) {
		return accountLoginService.findAccountByLoginAccount(loginAccount) != null;
	}
}
