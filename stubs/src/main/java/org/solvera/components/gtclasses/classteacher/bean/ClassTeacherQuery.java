// Stand-in for the platform's ClassTeacherQuery.
package org.solvera.components.gtclasses.classteacher.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class ClassTeacherQuery extends PageQuery {

	private String queryClassId;
	/** Part of the teacher's name. */
	private String queryTeacherName;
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

	public List<ClassTeacherBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<ClassTeacherBean> resultList) {
		this.resultList = resultList;
	}
}
