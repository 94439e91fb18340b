// Stand-in for the platform's ClassIdeaQuery: idea filters and paging.
package org.solvera.components.gtclasses.classidea.extension;

public class ClassIdeaQuery {

	private String queryClassId;
	/** Only this author's ideas. */
	private String queryUserId;
	/** -1 means all rows. */
	private int pageSize = -1;
	private int currentPage = 1;

	public String getQueryClassId() { return queryClassId; }
	public void setQueryClassId(String queryClassId) { this.queryClassId = queryClassId; }
	public String getQueryUserId() { return queryUserId; }
	public void setQueryUserId(String queryUserId) { this.queryUserId = queryUserId; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public int getCurrentPage() { return currentPage; }
	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
}
