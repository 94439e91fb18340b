// Stand-in for the platform's ClassTeacherQuery.
package org.solvera.components.gtclasses.classteacher.bean;

import java.util.List;

public class ClassTeacherQuery {

	private String queryClassId;
	/** Part of the teacher's name. */
	private String queryTeacherName;
	/** -1 means all rows. */
	private int pageSize = 10;
	private int currentPage = 1;
	private List<ClassTeacherBean> resultList;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryTeacherName() {
		return queryTeacherName;
	}

	public void setQueryTeacherName(String queryTeacherName) {
		this.queryTeacherName = queryTeacherName;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public List<ClassTeacherBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<ClassTeacherBean> resultList) {
		this.resultList = resultList;
	}
}
