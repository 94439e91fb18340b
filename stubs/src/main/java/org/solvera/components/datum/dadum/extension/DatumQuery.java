// Stand-in for the platform's DatumQuery: datum filters and paging.
package org.solvera.components.datum.dadum.extension;

import org.solvera.core.dao.PageQuery;

public class DatumQuery extends PageQuery {

	private Integer queryPublishState;
	private Integer queryActiveState;

	public DatumQuery() {
		super(-1);
	}

	public Integer getQueryPublishState() { return queryPublishState; }
	public void setQueryPublishState(Integer queryPublishState) { this.queryPublishState = queryPublishState; }
	public Integer getQueryActiveState() { return queryActiveState; }
	public void setQueryActiveState(Integer queryActiveState) { this.queryActiveState = queryActiveState; }
}
