// Stand-in for the platform's AccountBean: a portal account (GT_ACCOUNT).
package org.solvera.components.userinfo.account.bean;

public class AccountBean {

	private String accountId;
	/** MD5 hex of the password. */
	private String password;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
