// Stand-in for the platform's MessageRecordQuery.
package org.solvera.components.message.messagerecord.extension;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class MessageRecordQuery extends PageQuery {

	private String queryDialogueId;
	/** Only "sendTime" is known; other values sort by send time too. */
	private String sortBy;
	/** "asc" or "desc" (default). */
	private String sortOrder;

	/** Total row count, written by the service. */
	private int count;
	private List<MessageRecordResult> resultList;

	public String getQueryDialogueId() {
		return queryDialogueId;
	}

	public void setQueryDialogueId(String queryDialogueId) {
		this.queryDialogueId = queryDialogueId;
	}

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<MessageRecordResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<MessageRecordResult> resultList) {
		this.resultList = resultList;
	}
}
