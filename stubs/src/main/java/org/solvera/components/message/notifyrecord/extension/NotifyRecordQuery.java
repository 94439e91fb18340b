// Stand-in for the platform's NotifyRecordQuery.
package org.solvera.components.message.notifyrecord.extension;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class NotifyRecordQuery extends PageQuery {

	private String queryReceiverId;
	/** MessageConstant.RECEIVE_STATE_YES lists the visible (not deleted) ones. */
	private Integer queryVisible;
	/** Kind of sender, e.g. "notify". */
	private String queryNotifySenderCode;

	/** Total row count, written by the service. */
	private int count;
	private List<NotifyRecordResult> resultList;

	public String getQueryReceiverId() {
		return queryReceiverId;
	}

	public void setQueryReceiverId(String queryReceiverId) {
		this.queryReceiverId = queryReceiverId;
	}

	public Integer getQueryVisible() {
		return queryVisible;
	}

	public void setQueryVisible(Integer queryVisible) {
		this.queryVisible = queryVisible;
	}

	public String getQueryNotifySenderCode() {
		return queryNotifySenderCode;
	}

	public void setQueryNotifySenderCode(String queryNotifySenderCode) {
		this.queryNotifySenderCode = queryNotifySenderCode;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<NotifyRecordResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<NotifyRecordResult> resultList) {
		this.resultList = resultList;
	}
}
