// Stand-in for the platform's BasicAlbumQuery: album filters, paging and the result list.
package org.solvera.components.gtclasses.album.bean;

import java.util.List;

public class BasicAlbumQuery {

	private String queryClassId;
	/** Albums of the classes this user studies in. */
	private String queryUserId;
	/** -1 means all rows. */
	private int pageSize = -1;
	private int currentPage = 1;
	private List<BasicAlbumBean> resultList;

	public String getQueryClassId() { return queryClassId; }
	public void setQueryClassId(String queryClassId) { this.queryClassId = queryClassId; }
	public String getQueryUserId() { return queryUserId; }
	public void setQueryUserId(String queryUserId) { this.queryUserId = queryUserId; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public int getCurrentPage() { return currentPage; }
	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
	public List<BasicAlbumBean> getResultList() { return resultList; }
	public void setResultList(List<BasicAlbumBean> resultList) { this.resultList = resultList; }
}
