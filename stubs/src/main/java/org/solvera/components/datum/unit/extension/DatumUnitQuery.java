// Stand-in for the platform's DatumUnitQuery: datum unit filters and paging.
package org.solvera.components.datum.unit.extension;

public class DatumUnitQuery {

	private String queryDatumId;
	/** -1 means all rows. */
	private int pageSize = -1;
	private int currentPage = 1;

	public String getQueryDatumId() { return queryDatumId; }
	public void setQueryDatumId(String queryDatumId) { this.queryDatumId = queryDatumId; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public int getCurrentPage() { return currentPage; }
	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
}
