// Stand-in for the platform's SignatureStuQuery.
package org.solvera.components.signature.signstu.bean;

import org.solvera.core.dao.PageQuery;

public class SignatureStuQuery extends PageQuery {

	private String queryRuleId;
	private String queryUserId;

	public String getQueryRuleId() {
		return queryRuleId;
	}

	public void setQueryRuleId(String queryRuleId) {
		this.queryRuleId = queryRuleId;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}
}
