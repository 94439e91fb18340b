// Stand-in for the platform's LeaveQuery.
package org.solvera.components.signature.leave.extension;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class LeaveQuery extends PageQuery {

	private String queryUserId;
	/** Class ids. */
	private String[] queryParentIds;
	private Integer queryState;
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

	public List<LeaveResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<LeaveResult> resultList) {
		this.resultList = resultList;
	}
}
