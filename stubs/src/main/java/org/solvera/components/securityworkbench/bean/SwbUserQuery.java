// Stand-in for the platform's SwbUserQuery: filters for the workbench user list.
package org.solvera.components.securityworkbench.bean;

public class SwbUserQuery {

	/** Exact sign-in name. */
	private String queryUserName;
	/** Exact WeChat uid (unionId). */
	private String queryUid;

	public String getQueryUserName() {
		return queryUserName;
	}

	public void setQueryUserName(String queryUserName) {
		this.queryUserName = queryUserName;
	}

	public String getQueryUid() {
		return queryUid;
	}

	public void setQueryUid(String queryUid) {
		this.queryUid = queryUid;
	}
}
