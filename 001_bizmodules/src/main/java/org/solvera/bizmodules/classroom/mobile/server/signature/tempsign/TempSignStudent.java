/*
 * Carries the result of a temporary sign-in check back to the client. It holds the head counts of
 * a class, split into signed and not signed, the time the sign-in started, and a user query
 * holding the students who have not signed yet.
 */
package org.solvera.bizmodules.classroom.mobile.server.signature.tempsign;

import java.io.Serializable;
import java.util.Date;

import org.solvera.components.userinfo.baseuser.bean.BaseUserQuery;

/**
 * 功能：临时签到学员信息<br>
 */
public class TempSignStudent implements Serializable{

	private static final long serialVersionUID = -904229484288614537L;
	//总学习人数
	private int totalCount;
	
	//未签到人数
	private int noneSignCount;
	
	//签到人数
	private int signedCount;
	
	//当前签到准备时间
	private Date beignTime;
	
	//分页结果
	private BaseUserQuery userQuery;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getNoneSignCount() {
		return noneSignCount;
	}

	public void setNoneSignCount(int noneSignCount) {
		this.noneSignCount = noneSignCount;
	}

	public int getSignedCount() {
		return signedCount;
	}

	public void setSignedCount(int signedCount) {
		this.signedCount = signedCount;
	}

	public BaseUserQuery getUserQuery() {
		return userQuery;
	}

	public void setUserQuery(BaseUserQuery userQuery) {
		this.userQuery = userQuery;
	}

	/**
	 * QuerySignStudentServer fills this from the sign rule's creation time, which
	 * CreateTempSignServer sets to the same instant as the sign-in begin time.
	 */
	public Date getBeignTime() {
		return beignTime;
	}

	public void setBeignTime(Date beignTime) {
		this.beignTime = beignTime;
	}
}
