// Stand-in for the platform's DatumUnitQuery: datum unit filters and paging.
package org.solvera.components.datum.unit.extension;

import org.solvera.core.dao.PageQuery;

public class DatumUnitQuery extends PageQuery {

	private String queryDatumId;

	public DatumUnitQuery() {
		super(-1);
	}

	public String getQueryDatumId() { return queryDatumId; }
	public void setQueryDatumId(String queryDatumId) { this.queryDatumId = queryDatumId; }
}
