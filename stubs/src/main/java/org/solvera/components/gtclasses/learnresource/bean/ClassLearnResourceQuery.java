// Stand-in for the platform's ClassLearnResourceQuery: learning resource filters, paging and the result list.
package org.solvera.components.gtclasses.learnresource.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class ClassLearnResourceQuery extends PageQuery {

	private String queryClassId;
	/** 1: only resources whose conversion succeeded. */
	private Integer queryIsSuccess;
	private List<ClassLearnResourceBean> resultList;

	public String getQueryClassId() { return queryClassId; }
	public void setQueryClassId(String queryClassId) { this.queryClassId = queryClassId; }
	public Integer getQueryIsSuccess() { return queryIsSuccess; }
	public void setQueryIsSuccess(Integer queryIsSuccess) { this.queryIsSuccess = queryIsSuccess; }
	public List<ClassLearnResourceBean> getResultList() { return resultList; }
	public void setResultList(List<ClassLearnResourceBean> resultList) { this.resultList = resultList; }
}
