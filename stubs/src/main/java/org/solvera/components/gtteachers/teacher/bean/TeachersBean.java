// Stand-in for the platform's TeachersBean: a teacher record, linked to its workbench user by adminId.
package org.solvera.components.gtteachers.teacher.bean;

public class TeachersBean {

	private String teacherId;
	/** The workbench user id (GT_SWB_USER.SWB_USER_ID) of the teacher. */
	private String adminId;
	private String teacherName;

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getAdminId() {
		return adminId;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
