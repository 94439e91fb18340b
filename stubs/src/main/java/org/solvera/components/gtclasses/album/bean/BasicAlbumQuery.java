// Stand-in for the platform's BasicAlbumQuery: album filters, paging and the result list.
package org.solvera.components.gtclasses.album.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class BasicAlbumQuery extends PageQuery {

	private String queryClassId;
	/** Albums of the classes this user studies in. */
	private String queryUserId;
	private List<BasicAlbumBean> resultList;

	public BasicAlbumQuery() {
		super(-1);
	}

	public String getQueryClassId() { return queryClassId; }
	public void setQueryClassId(String queryClassId) { this.queryClassId = queryClassId; }
	public String getQueryUserId() { return queryUserId; }
	public void setQueryUserId(String queryUserId) { this.queryUserId = queryUserId; }
	public List<BasicAlbumBean> getResultList() { return resultList; }
	public void setResultList(List<BasicAlbumBean> resultList) { this.resultList = resultList; }
}
