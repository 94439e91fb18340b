// Stand-in for the platform's TeachersQuery: filters for the teachers of a class, and the result list.
package org.solvera.components.gtteachers.teacher.bean;

import java.util.List;

public class TeachersQuery {

	/** Only teachers of this class. */
	private String queryClassId;
	/** Only teachers of the classes this student (base user id) belongs to. */
	private String queryStudentId;
	private List<TeachersBean> resultList;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryStudentId() {
		return queryStudentId;
	}

	public void setQueryStudentId(String queryStudentId) {
		this.queryStudentId = queryStudentId;
	}

	public List<TeachersBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<TeachersBean> resultList) {
		this.resultList = resultList;
	}
}
