// Stand-in for the platform's ClassIdeaQuery: idea filters and paging.
package org.solvera.components.gtclasses.classidea.extension;

import org.solvera.core.dao.PageQuery;

public class ClassIdeaQuery extends PageQuery {

	private String queryClassId;
	/** Only this author's ideas. */
	private String queryUserId;

	public ClassIdeaQuery() {
		super(-1);
	}

	public String getQueryClassId() { return queryClassId; }
	public void setQueryClassId(String queryClassId) { this.queryClassId = queryClassId; }
	public String getQueryUserId() { return queryUserId; }
	public void setQueryUserId(String queryUserId) { this.queryUserId = queryUserId; }
}
