// Stand-in for the platform's mobile sign-in service.
package org.solvera.components.applogin.service.impl;

import org.solvera.components.applogin.service.IAccountExtService;
import org.solvera.components.applogin.service.ILoginService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.applogin.service.impl.LoginServiceImpl")
public class LoginServiceImpl implements ILoginService {

	@Autowired
	@Qualifier("org.solvera.components.applogin.service.impl.AccountExtServiceImpl")
	private IAccountExtService accountExtService;

	@Override
	public IAccountExtService getAccountExtService() {
		return accountExtService;
	}
}
