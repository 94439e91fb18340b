// Stand-in for the platform's IAccountService: portal accounts (GT_ACCOUNT).
package org.solvera.components.userinfo.account.service;

import org.solvera.components.userinfo.account.bean.AccountBean;

public interface IAccountService {

	/** Null when unknown. */
	AccountBean findAccountById(String accountId);
}
