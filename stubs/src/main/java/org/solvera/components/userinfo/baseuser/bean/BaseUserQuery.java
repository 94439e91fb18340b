// Stand-in for the platform's BaseUserQuery: filters and paging for the portal user list.
package org.solvera.components.userinfo.baseuser.bean;

import java.util.List;

public class BaseUserQuery {

	private String[] queryUserIds;
	/** -1: all rows. */
	private int pageSize = -1;
	/** From 1. */
	private int currentPage = 1;
	/** Total of matching rows, written by the service. */
	private int count;
	private List<BaseUserBean> resultList;

	public String[] getQueryUserIds() {
		return queryUserIds;
	}

	public void setQueryUserIds(String[] queryUserIds) {
		this.queryUserIds = queryUserIds;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<BaseUserBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<BaseUserBean> resultList) {
		this.resultList = resultList;
	}
}
