// Stand-in for the platform's AttendanceStuQuery.
package org.solvera.components.signature.attendancestu.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class AttendanceStuQuery extends PageQuery {

	private String queryRuleId;
	private String[] queryRuleIds;
	/** Arrangement id; matches its sign rule. */
	private String queryClassCourseId;
	private String queryStuId;
	/** Codes 1..6 as the client sends them; the handler maps them to the fields below. */
	private String querySignState;
	private List<Integer> querySignInStates;
	private List<Integer> querySignOutStates;
	private Integer queryLeaveState;
	/** 1: not signed rows. */
	private Integer queryNoSign;
	private List<AttendanceStuBean> resultList;

	public String getQueryRuleId() {
		return queryRuleId;
	}

	public void setQueryRuleId(String queryRuleId) {
		this.queryRuleId = queryRuleId;
	}

	public String[] getQueryRuleIds() {
		return queryRuleIds;
	}

	public void setQueryRuleIds(String[] queryRuleIds) {
		this.queryRuleIds = queryRuleIds;
	}

	public String getQueryClassCourseId() {
		return queryClassCourseId;
	}

	public void setQueryClassCourseId(String queryClassCourseId) {
		this.queryClassCourseId = queryClassCourseId;
	}

	public String getQueryStuId() {
		return queryStuId;
	}

	public void setQueryStuId(String queryStuId) {
		this.queryStuId = queryStuId;
	}

	public String getQuerySignState() {
		return querySignState;
	}

	public void setQuerySignState(String querySignState) {
		this.querySignState = querySignState;
	}

	public List<Integer> getQuerySignInStates() {
		return querySignInStates;
	}

	public void setQuerySignInStates(List<Integer> querySignInStates) {
		this.querySignInStates = querySignInStates;
	}

	public List<Integer> getQuerySignOutStates() {
		return querySignOutStates;
	}

	public void setQuerySignOutStates(List<Integer> querySignOutStates) {
		this.querySignOutStates = querySignOutStates;
	}

	public Integer getQueryLeaveState() {
		return queryLeaveState;
	}

	public void setQueryLeaveState(Integer queryLeaveState) {
		this.queryLeaveState = queryLeaveState;
	}

	public Integer getQueryNoSign() {
		return queryNoSign;
	}

	public void setQueryNoSign(Integer queryNoSign) {
		this.queryNoSign = queryNoSign;
	}

	public List<AttendanceStuBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<AttendanceStuBean> resultList) {
		this.resultList = resultList;
	}
}
