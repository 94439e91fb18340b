// Stand-in for the platform's user login service, on GT_ACCOUNT_LOGIN.
package org.solvera.components.userinfo.login.service.impl;

import java.util.UUID;

import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
public class UserLoginServiceImpl implements IUserLoginService {

	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;

	@Autowired
	private JdbcTemplate jdbc;

	@Override
	public LoginAuthBean getLoginInfo(String loginAccount) {
		LoginAuthBean info = new LoginAuthBean();
		info.setLoginAccount(loginAccount);
		AccountLoginBean login = accountLoginService.findAccountByLoginAccount(loginAccount);
		if (login != null) {
			info.setAccountId(login.getAccountId());
		}
		return info;
	}

	@Override
	public synchronized void save3rdPlatformUser(OuterPlatformUserInfo userInfo) {
		if (userInfo == null || isEmpty(userInfo.getUid())) {
			throw new IllegalArgumentException("uid is empty");
		}
		if (isEmpty(userInfo.getLoginWay())) {
			throw new IllegalArgumentException("login way is empty");
		}
		AccountLoginBean bound = accountLoginService.findAccountByLoginAccount(userInfo.getLoginAccount());
		if (bound == null) {
			throw new IllegalStateException("账号不存在");
		}
		if (accountLoginService.findAccountByLoginAccount(userInfo.getUid()) != null) {
			throw new IllegalStateException("该微信已绑定其他账号");
		}
		jdbc.update("INSERT INTO GT_ACCOUNT_LOGIN (ACCOUNT_LOGIN_ID, ACCOUNT_ID, LOGIN_ACCOUNT, LOGIN_WAY) VALUES (?, ?, ?, ?)",
				UUID.randomUUID().toString(), bound.getAccountId(), userInfo.getUid(), userInfo.getLoginWay());
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
