// Stand-in for the platform's ClassTeacherBean: a teacher row of a class (GT_CLASS_TEACHER), with the teacher's name.
package org.solvera.components.gtclasses.classteacher.bean;

public class ClassTeacherBean {

	private String classTeacherId;
	private String classId;
	/** The teacher record id (GT_TEACHERS.TEACHER_ID). */
	private String teacherId;
	private String teacherName;
	/** 1 class manager, 2 plain teacher. */
	private Integer isClassManager;

	public String getClassTeacherId() {
		return classTeacherId;
	}

	public void setClassTeacherId(String classTeacherId) {
		this.classTeacherId = classTeacherId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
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

	public Integer getIsClassManager() {
		return isClassManager;
	}

	public void setIsClassManager(Integer isClassManager) {
		this.isClassManager = isClassManager;
	}
}
