// Stand-in for the platform's LeaveQuery.
package org.solvera.components.signature.leave.extension;

import java.util.List;

public class LeaveQuery {

	private String queryUserId;
	/** Class ids. */
	private String[] queryParentIds;
	private Integer queryState;
	private int currentPage = 1;
	/** -1 means all rows. */
	private int pageSize = 10;
	private List<LeaveResult> resultList;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public String[] getQueryParentIds() {
		return queryParentIds;
	}

	public void setQueryParentIds(String[] queryParentIds) {
		this.queryParentIds = queryParentIds;
	}

	public Integer getQueryState() {
		return queryState;
	}

	public void setQueryState(Integer queryState) {
		this.queryState = queryState;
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

	public List<LeaveResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<LeaveResult> resultList) {
		this.resultList = resultList;
	}

}
