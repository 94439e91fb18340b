// Stand-in for the platform's ClassStuQuery.
package org.solvera.components.gtclasses.classstu.bean;

public class ClassStuQuery {

	private String queryClassId;
	/** Base user id of a group leader: only the groups he leads. */
	private String queryGroupLeader;
	/** 1: with queryGroupLeader, the members only (the leader left out). */
	private Integer queryGroupMemberList;
	/** -1 means all rows; callers count the list, so all rows unless a size is set. */
	private int pageSize = -1;
	private int currentPage = 1;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryGroupLeader() {
		return queryGroupLeader;
	}

	public void setQueryGroupLeader(String queryGroupLeader) {
		this.queryGroupLeader = queryGroupLeader;
	}

	public Integer getQueryGroupMemberList() {
		return queryGroupMemberList;
	}

	public void setQueryGroupMemberList(Integer queryGroupMemberList) {
		this.queryGroupMemberList = queryGroupMemberList;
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
}
