// Stand-in for the platform's AccountLoginBean: one way to sign in to a portal account (GT_ACCOUNT_LOGIN).
package org.solvera.components.userinfo.accountlogin.bean;

public class AccountLoginBean {

	private String accountLoginId;
	private String accountId;
	/** The name signed in with: account name, or a WeChat uid. */
	private String loginAccount;
	/** "1" account name, "5" WeChat. */
	private String loginWay;

	public String getAccountLoginId() {
		return accountLoginId;
	}

	public void setAccountLoginId(String accountLoginId) {
		this.accountLoginId = accountLoginId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getLoginWay() {
		return loginWay;
	}

	public void setLoginWay(String loginWay) {
		this.loginWay = loginWay;
	}
}
