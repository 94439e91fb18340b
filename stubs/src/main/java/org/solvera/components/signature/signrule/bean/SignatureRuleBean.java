// Stand-in for the platform's SignatureRuleBean: a sign-in rule and its time windows.
package org.solvera.components.signature.signrule.bean;

import java.util.Date;

public class SignatureRuleBean {

	private String ruleId;
	/** The class id the rule belongs to. */
	private String applicationCode;
	/** Kind of rule, e.g. signature_temp for temporary sign-in. */
	private String applicationName;
	private String orgCode;
	/** SignatureConstant.ACTIVE_STATE_C in use, ACTIVE_STATE_S stopped. */
	private Integer activeState;
	private Integer singleSignTimes;
	private Date createTime;
	private String createUserId;
	private String createUserName;
	private Date signInBeginTime;
	private Date signInEndTime;
	private Date signOutBeginTime;
	private Date signOutEndTime;
	/** A student's own sign time, set by the handlers (not stored). */
	private Date signTime;

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public Integer getActiveState() {
		return activeState;
	}

	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	public Integer getSingleSignTimes() {
		return singleSignTimes;
	}

	public void setSingleSignTimes(Integer singleSignTimes) {
		this.singleSignTimes = singleSignTimes;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getSignInBeginTime() {
		return signInBeginTime;
	}

	public void setSignInBeginTime(Date signInBeginTime) {
		this.signInBeginTime = signInBeginTime;
	}

	public Date getSignInEndTime() {
		return signInEndTime;
	}

	public void setSignInEndTime(Date signInEndTime) {
		this.signInEndTime = signInEndTime;
	}

	public Date getSignOutBeginTime() {
		return signOutBeginTime;
	}

	public void setSignOutBeginTime(Date signOutBeginTime) {
		this.signOutBeginTime = signOutBeginTime;
	}

	public Date getSignOutEndTime() {
		return signOutEndTime;
	}

	public void setSignOutEndTime(Date signOutEndTime) {
		this.signOutEndTime = signOutEndTime;
	}

	public Date getSignTime() {
		return signTime;
	}

	public void setSignTime(Date signTime) {
		this.signTime = signTime;
	}

}
