// Stand-in for the platform's DatumQuery: datum filters and paging.
package org.solvera.components.datum.dadum.extension;

public class DatumQuery {

	private Integer queryPublishState;
	private Integer queryActiveState;
	/** -1 means all rows. */
	private int pageSize = -1;
	private int currentPage = 1;

	public Integer getQueryPublishState() { return queryPublishState; }
	public void setQueryPublishState(Integer queryPublishState) { this.queryPublishState = queryPublishState; }
	public Integer getQueryActiveState() { return queryActiveState; }
	public void setQueryActiveState(Integer queryActiveState) { this.queryActiveState = queryActiveState; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public int getCurrentPage() { return currentPage; }
	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
}
