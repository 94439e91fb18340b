// Stand-in for the platform's AttendanceStuBean: one student's attendance under one sign rule.
package org.solvera.components.signature.attendancestu.bean;

import java.util.Date;

public class AttendanceStuBean {

	private String stuAttendanceId;
	private String ruleId;
	/** Base user id of the student. */
	private String stuId;
	/** 1 normal, 2 late; null while not signed in. */
	private Integer signInState;
	/** 3 or 4 as the handlers set it; null while not signed out. */
	private Integer signOutState;
	/** 1 on leave. */
	private Integer leaveState;
	/** SignatureConstant codes: 1 leave, 2 signed, 3 not signed. */
	private Integer signState;
	private Date signInTime;
	private Date signOutTime;
	/** Student name (read, not stored). */
	private String name;
	/** Student login account (read, not stored). */
	private String loginAccount;
	/** Display state the handlers set (not stored). */
	private Integer attendanceState;

	public String getStuAttendanceId() {
		return stuAttendanceId;
	}

	public void setStuAttendanceId(String stuAttendanceId) {
		this.stuAttendanceId = stuAttendanceId;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getStuId() {
		return stuId;
	}

	public void setStuId(String stuId) {
		this.stuId = stuId;
	}

	public Integer getSignInState() {
		return signInState;
	}

	public void setSignInState(Integer signInState) {
		this.signInState = signInState;
	}

	public Integer getSignOutState() {
		return signOutState;
	}

	public void setSignOutState(Integer signOutState) {
		this.signOutState = signOutState;
	}

	public Integer getLeaveState() {
		return leaveState;
	}

	public void setLeaveState(Integer leaveState) {
		this.leaveState = leaveState;
	}

	public Integer getSignState() {
		return signState;
	}

	public void setSignState(Integer signState) {
		this.signState = signState;
	}

	public Date getSignInTime() {
		return signInTime;
	}

	public void setSignInTime(Date signInTime) {
		this.signInTime = signInTime;
	}

	public Date getSignOutTime() {
		return signOutTime;
	}

	public void setSignOutTime(Date signOutTime) {
		this.signOutTime = signOutTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public Integer getAttendanceState() {
		return attendanceState;
	}

	public void setAttendanceState(Integer attendanceState) {
		this.attendanceState = attendanceState;
	}

}
