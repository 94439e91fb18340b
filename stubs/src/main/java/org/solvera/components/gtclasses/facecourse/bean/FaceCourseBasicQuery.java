// Stand-in for the platform's FaceCourseBasicQuery.
package org.solvera.components.gtclasses.facecourse.bean;

public class FaceCourseBasicQuery {

	private String queryClassId;
	/** The teacher record id. */
	private String queryTeacherId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryTeacherId() {
		return queryTeacherId;
	}

	public void setQueryTeacherId(String queryTeacherId) {
		this.queryTeacherId = queryTeacherId;
	}
}
