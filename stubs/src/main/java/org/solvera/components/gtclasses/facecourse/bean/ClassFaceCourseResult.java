// Stand-in for the platform's ClassFaceCourseResult: a face course of a class (GT_CLASS_FACE_COURSE), with its teacher's name.
package org.solvera.components.gtclasses.facecourse.bean;

public class ClassFaceCourseResult {

	private String faceCourseId;
	private String classId;
	private String faceCourseName;
	/** The teacher record id (GT_TEACHERS.TEACHER_ID). */
	private String teacherId;
	private String teacherName;
	/** Interact instance item of the course's teacher evaluation. */
	private String instanceItemId;
	/** Interact instance item of the course evaluation. */
	private String courseInstanceItemId;

	public String getFaceCourseId() {
		return faceCourseId;
	}

	public void setFaceCourseId(String faceCourseId) {
		this.faceCourseId = faceCourseId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getFaceCourseName() {
		return faceCourseName;
	}

	public void setFaceCourseName(String faceCourseName) {
		this.faceCourseName = faceCourseName;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getInstanceItemId() {
		return instanceItemId;
	}

	public void setInstanceItemId(String instanceItemId) {
		this.instanceItemId = instanceItemId;
	}

	public String getCourseInstanceItemId() {
		return courseInstanceItemId;
	}

	public void setCourseInstanceItemId(String courseInstanceItemId) {
		this.courseInstanceItemId = courseInstanceItemId;
	}
}
