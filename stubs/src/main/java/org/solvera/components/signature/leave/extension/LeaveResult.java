// Stand-in for the platform's LeaveResult: one row of a leave application.
package org.solvera.components.signature.leave.extension;

import java.util.Date;
import java.util.List;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;

public class LeaveResult {

	private String leaveId;
	/** Base user id of the applicant. */
	private String userId;
	/** Applicant name (read, not stored). */
	private String userName;
	/** The class id. */
	private String parentId;
	/** For classCourse leaves, the arrangement id. */
	private String childId;
	private String leaveBusType;
	/** Shared by the rows of one application. */
	private Date applyDate;
	private Date leaveDate;
	/** 1 approved, 2 rejected, 3 pending. */
	private Integer state;
	private String checkId;
	private Date checkDate;
	private String suggestion;
	/** Sign rule of the course, stamped on check. */
	private String ruleId;
	/** Courses of the application (not stored). */
	private List<FaceCourseArrangementBean> courseList;

	public String getLeaveId() {
		return leaveId;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public String getLeaveBusType() {
		return leaveBusType;
	}

	public void setLeaveBusType(String leaveBusType) {
		this.leaveBusType = leaveBusType;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Date getLeaveDate() {
		return leaveDate;
	}

	public void setLeaveDate(Date leaveDate) {
		this.leaveDate = leaveDate;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getCheckId() {
		return checkId;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public Date getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(Date checkDate) {
		this.checkDate = checkDate;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public List<FaceCourseArrangementBean> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<FaceCourseArrangementBean> courseList) {
		this.courseList = courseList;
	}

}
