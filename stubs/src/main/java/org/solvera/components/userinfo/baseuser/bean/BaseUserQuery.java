// Stand-in for the platform's BaseUserQuery: filters and paging for the portal user list.
package org.solvera.components.userinfo.baseuser.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class BaseUserQuery extends PageQuery {

	private String[] queryUserIds;
	/** Total of matching rows, written by the service. */
	private int count;
	private List<BaseUserBean> resultList;

	public BaseUserQuery() {
		super(-1);
	}

	public String[] getQueryUserIds() {
		return queryUserIds;
	}

	public void setQueryUserIds(String[] queryUserIds) {
		this.queryUserIds = queryUserIds;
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
