// Stand-in for the platform's AccountLoginQuery: filters for the login rows of portal accounts.
package org.solvera.components.userinfo.accountlogin.bean;

public class AccountLoginQuery {

	private String queryAccountId;
	/** Set once setQueryAccountId was called: a null account id then matches no row. */
	private boolean accountIdFiltered;
	private String queryLoginWay;
	private String queryLoginAccont;

	public String getQueryAccountId() {
		return queryAccountId;
	}

	public void setQueryAccountId(String queryAccountId) {
		this.queryAccountId = queryAccountId;
		this.accountIdFiltered = true;
	}

	public boolean accountIdFiltered() {
		return accountIdFiltered;
	}

	public String getQueryLoginWay() {
		return queryLoginWay;
	}

	public void setQueryLoginWay(String queryLoginWay) {
		this.queryLoginWay = queryLoginWay;
	}

	public String getQueryLoginAccont() {
		return queryLoginAccont;
	}

	public void setQueryLoginAccont(String queryLoginAccont) {
		this.queryLoginAccont = queryLoginAccont;
	}
}
