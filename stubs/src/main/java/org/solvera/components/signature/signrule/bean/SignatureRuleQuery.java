// Stand-in for the platform's SignatureRuleQuery.
package org.solvera.components.signature.signrule.bean;

public class SignatureRuleQuery {

	/** Matches the rule's applicationCode (the class id). */
	private String queryOrgId;
	private String queryApplicationName;
	private Integer queryActiveState;
	private int currentPage = 1;
	/** -1 means all rows. */
	private int pageSize = 10;

	public String getQueryOrgId() {
		return queryOrgId;
	}

	public void setQueryOrgId(String queryOrgId) {
		this.queryOrgId = queryOrgId;
	}

	public String getQueryApplicationName() {
		return queryApplicationName;
	}

	public void setQueryApplicationName(String queryApplicationName) {
		this.queryApplicationName = queryApplicationName;
	}

	public Integer getQueryActiveState() {
		return queryActiveState;
	}

	public void setQueryActiveState(Integer queryActiveState) {
		this.queryActiveState = queryActiveState;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
