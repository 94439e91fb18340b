// Stand-in for the platform's LoginAuthBean: what a login account signs in to.
package org.solvera.components.userinfo.login.bean;

public class LoginAuthBean {

	private String loginAccount;
	/** Null when the login account is unknown. */
	private String accountId;

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
