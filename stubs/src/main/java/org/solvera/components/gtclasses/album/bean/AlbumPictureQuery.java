// Stand-in for the platform's AlbumPictureQuery: picture filters, paging and the result list.
package org.solvera.components.gtclasses.album.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class AlbumPictureQuery extends PageQuery {

	private String queryClassAlbumId;
	/** The viewing user: besides verified pictures, this user's own pictures are listed. */
	private String queryUploadUserId;
	/** 1: only the viewing user's own pictures; otherwise verified ones plus the viewer's own. */
	private Integer queryPicScope;
	private List<AlbumPictureBean> resultList;

	public AlbumPictureQuery() {
		super(-1);
	}

	public String getQueryClassAlbumId() { return queryClassAlbumId; }
	public void setQueryClassAlbumId(String queryClassAlbumId) { this.queryClassAlbumId = queryClassAlbumId; }
	public String getQueryUploadUserId() { return queryUploadUserId; }
	public void setQueryUploadUserId(String queryUploadUserId) { this.queryUploadUserId = queryUploadUserId; }
	public Integer getQueryPicScope() { return queryPicScope; }
	public void setQueryPicScope(Integer queryPicScope) { this.queryPicScope = queryPicScope; }
	public List<AlbumPictureBean> getResultList() { return resultList; }
	public void setResultList(List<AlbumPictureBean> resultList) { this.resultList = resultList; }
}
