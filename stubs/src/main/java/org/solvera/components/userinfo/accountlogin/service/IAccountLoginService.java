// Stand-in for the platform's IAccountLoginService: login rows of portal accounts (GT_ACCOUNT_LOGIN).
package org.solvera.components.userinfo.accountlogin.service;

import java.util.List;

import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;

public interface IAccountLoginService {

	/** The login row with this login account; null when unknown. */
	AccountLoginBean findAccountByLoginAccount(String loginAccount);

	/** The login rows matching the set filters. */
	List<AccountLoginBean> findAccountLoginList(AccountLoginQuery query);
}
