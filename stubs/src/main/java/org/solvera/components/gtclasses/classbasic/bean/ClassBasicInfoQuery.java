// Stand-in for the platform's ClassBasicInfoQuery: filters, paging and the total row count.
package org.solvera.components.gtclasses.classbasic.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class ClassBasicInfoQuery extends PageQuery {

	/** 1: only classes the teacher (teacherId) teaches. */
	private Integer isTeacher;
	/** 1: only classes the teacher (teacherId) manages. */
	private Integer isClassManager;
	/** The teacher record id (GT_TEACHERS.TEACHER_ID). */
	private String teacherId;
	private Integer[] queryClassState;
	/** Total rows matching the filters, written by the service. */
	private long count;
	private List<ClassBasicInfoBean> resultList;

	public Integer getIsTeacher() {
		return isTeacher;
	}

	public void setIsTeacher(Integer isTeacher) {
		this.isTeacher = isTeacher;
	}

	public Integer getIsClassManager() {
		return isClassManager;
	}

	public void setIsClassManager(Integer isClassManager) {
		this.isClassManager = isClassManager;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public Integer[] getQueryClassState() {
		return queryClassState;
	}

	public void setQueryClassState(Integer[] queryClassState) {
		this.queryClassState = queryClassState;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public List<ClassBasicInfoBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<ClassBasicInfoBean> resultList) {
		this.resultList = resultList;
	}
}
