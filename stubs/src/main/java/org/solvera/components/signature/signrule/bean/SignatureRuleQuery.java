// Stand-in for the platform's SignatureRuleQuery.
package org.solvera.components.signature.signrule.bean;

import org.solvera.core.dao.PageQuery;

public class SignatureRuleQuery extends PageQuery {

	/** Matches the rule's applicationCode (the class id). */
	private String queryOrgId;
	private String queryApplicationName;
	private Integer queryActiveState;

	public String getQueryOrgId() {
		return queryOrgId;
	}

	public void setQueryOrgId(String queryOrgId) {
		this.queryOrgId = queryOrgId;
	}

	public String getQueryApplicationName() {
		return queryApplicationName;
	}

	public void setQueryApplicationName(String queryApplicationName) {
		this.queryApplicationName = queryApplicationName;
	}

	public Integer getQueryActiveState() {
		return queryActiveState;
	}

	public void setQueryActiveState(Integer queryActiveState) {
		this.queryActiveState = queryActiveState;
	}
}
