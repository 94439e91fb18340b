// Stand-in for the platform's ClassStuQuery.
package org.solvera.components.gtclasses.classstu.bean;

import org.solvera.core.dao.PageQuery;

public class ClassStuQuery extends PageQuery {

	private String queryClassId;
	/** Base user id of a group leader: only the groups he leads. */
	private String queryGroupLeader;
	/** 1: with queryGroupLeader, the members only (the leader left out). */
	private Integer queryGroupMemberList;

	/** All rows unless a size is set: callers count the list. */
	public ClassStuQuery() {
		super(-1);
	}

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
}
