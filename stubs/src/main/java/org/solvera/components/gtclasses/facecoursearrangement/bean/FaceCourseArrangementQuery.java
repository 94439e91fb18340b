// Stand-in for the platform's FaceCourseArrangementQuery.
package org.solvera.components.gtclasses.facecoursearrangement.bean;

import java.util.Date;
import java.util.List;

import org.solvera.core.dao.PageQuery;

public class FaceCourseArrangementQuery extends PageQuery {

	private String queryClassId;
	/** Only these classes; an empty list matches none. */
	private List<String> queryClassIds;
	/** The teacher record id. */
	private String queryTeacherId;
	/** Base user id: arrangements of the classes the student is in. */
	private String queryStudentId;
	private String querySignRuleId;
	private String queryFaceCourseId;
	/** Training date range, both ends included. */
	private Date queryTrainingDateStart;
	private Date queryTrainingDateEnd;
	/** yyyy-MM-dd */
	private String queryTrainingDay;
	/** yyyy-MM */
	private String queryTrainingMonth;
	/** Sign rules of this application name are left out (read by the attendance DAO). */
	private String queryNoApplicationName;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public List<String> getQueryClassIds() {
		return queryClassIds;
	}

	public void setQueryClassIds(List<String> queryClassIds) {
		this.queryClassIds = queryClassIds;
	}

	public String getQueryTeacherId() {
		return queryTeacherId;
	}

	public void setQueryTeacherId(String queryTeacherId) {
		this.queryTeacherId = queryTeacherId;
	}

	public String getQueryStudentId() {
		return queryStudentId;
	}

	public void setQueryStudentId(String queryStudentId) {
		this.queryStudentId = queryStudentId;
	}

	public String getQuerySignRuleId() {
		return querySignRuleId;
	}

	public void setQuerySignRuleId(String querySignRuleId) {
		this.querySignRuleId = querySignRuleId;
	}

	public String getQueryFaceCourseId() {
		return queryFaceCourseId;
	}

	public void setQueryFaceCourseId(String queryFaceCourseId) {
		this.queryFaceCourseId = queryFaceCourseId;
	}

	public Date getQueryTrainingDateStart() {
		return queryTrainingDateStart;
	}

	public void setQueryTrainingDateStart(Date queryTrainingDateStart) {
		this.queryTrainingDateStart = queryTrainingDateStart;
	}

	public Date getQueryTrainingDateEnd() {
		return queryTrainingDateEnd;
	}

	public void setQueryTrainingDateEnd(Date queryTrainingDateEnd) {
		this.queryTrainingDateEnd = queryTrainingDateEnd;
	}

	public String getQueryTrainingDay() {
		return queryTrainingDay;
	}

	public void setQueryTrainingDay(String queryTrainingDay) {
		this.queryTrainingDay = queryTrainingDay;
	}

	public String getQueryTrainingMonth() {
		return queryTrainingMonth;
	}

	public void setQueryTrainingMonth(String queryTrainingMonth) {
		this.queryTrainingMonth = queryTrainingMonth;
	}

	public String getQueryNoApplicationName() {
		return queryNoApplicationName;
	}

	public void setQueryNoApplicationName(String queryNoApplicationName) {
		this.queryNoApplicationName = queryNoApplicationName;
	}
}
