// Stand-in for the platform's BaseUserBean: a portal user (GT_BASE_USER).
package org.solvera.components.userinfo.baseuser.bean;

public class BaseUserBean {

	private String userId;
	private String accountId;
	private String name;
	private String mobilePhone;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
