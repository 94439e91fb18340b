// Stand-in for the platform's SignatureStuQuery.
package org.solvera.components.signature.signstu.bean;

public class SignatureStuQuery {

	private String queryRuleId;
	private String queryUserId;
	private int currentPage = 1;
	/** -1 means all rows. */
	private int pageSize = 10;

	public String getQueryRuleId() {
		return queryRuleId;
	}

	public void setQueryRuleId(String queryRuleId) {
		this.queryRuleId = queryRuleId;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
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
