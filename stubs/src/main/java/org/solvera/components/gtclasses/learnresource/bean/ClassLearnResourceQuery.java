// Stand-in for the platform's ClassLearnResourceQuery: learning resource filters, paging and the result list.
package org.solvera.components.gtclasses.learnresource.bean;

import java.util.List;

public class ClassLearnResourceQuery {

	private String queryClassId;
	/** 1: only resources whose conversion succeeded. */
	private Integer queryIsSuccess;
	/** -1 means all rows. */
	private int pageSize = 10;
	/** 1-based page number. */
	private int currentPage = 1;
	private List<ClassLearnResourceBean> resultList;

	public String getQueryClassId() { return queryClassId; }
	public void setQueryClassId(String queryClassId) { this.queryClassId = queryClassId; }
	public Integer getQueryIsSuccess() { return queryIsSuccess; }
	public void setQueryIsSuccess(Integer queryIsSuccess) { this.queryIsSuccess = queryIsSuccess; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public int getCurrentPage() { return currentPage; }
	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
	/** Offset of the page's first row. */
	public int getFirstRow() { return pageSize < 0 ? 0 : (Math.max(currentPage, 1) - 1) * pageSize; }
	public List<ClassLearnResourceBean> getResultList() { return resultList; }
	public void setResultList(List<ClassLearnResourceBean> resultList) { this.resultList = resultList; }
}
