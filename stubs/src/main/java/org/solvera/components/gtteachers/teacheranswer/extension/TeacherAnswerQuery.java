// Stand-in for the platform's TeacherAnswerQuery: question filters, paging and the result list.
package org.solvera.components.gtteachers.teacheranswer.extension;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class TeacherAnswerQuery extends PageQuery {

	/** The asking student's base user id. */
	private String queryStudentId;
	/** The teacher record id (GT_TEACHERS.TEACHER_ID). */
	private String queryTeacherId;
	private String queryClassId;
	private Integer queryReadState;
	private Integer queryReplyState;
	private List<TeacherAnswerResult> resultList;

	public String getQueryStudentId() {
		return queryStudentId;
	}

	public void setQueryStudentId(String queryStudentId) {
		this.queryStudentId = queryStudentId;
	}

	public String getQueryTeacherId() {
		return queryTeacherId;
	}

	public void setQueryTeacherId(String queryTeacherId) {
		this.queryTeacherId = queryTeacherId;
	}

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public Integer getQueryReadState() {
		return queryReadState;
	}

	public void setQueryReadState(Integer queryReadState) {
		this.queryReadState = queryReadState;
	}

	public Integer getQueryReplyState() {
		return queryReplyState;
	}

	public void setQueryReplyState(Integer queryReplyState) {
		this.queryReplyState = queryReplyState;
	}

	public List<TeacherAnswerResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<TeacherAnswerResult> resultList) {
		this.resultList = resultList;
	}
}
