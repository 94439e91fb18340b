// Stand-in for the platform's SignatureStuBean: one sign record of a student under a rule.
package org.solvera.components.signature.signstu.bean;

import java.util.Date;

public class SignatureStuBean {

	private String signId;
	private String ruleId;
	/** Base user id of the student. */
	private String stuId;
	private Date signinTime;

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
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

	public Date getSigninTime() {
		return signinTime;
	}

	public void setSigninTime(Date signinTime) {
		this.signinTime = signinTime;
	}

}
