// Stand-in for the platform's FaceCourseArrangementBean: one session of a face course (GT_FACE_COURSE_ARRANGEMENT).
package org.solvera.components.gtclasses.facecoursearrangement.bean;

import java.util.Date;

public class FaceCourseArrangementBean {

	/** The arrangement id (GT_FACE_COURSE_ARRANGEMENT.CLASS_COURSE_ID). */
	private String classCourseId;
	private String classId;
	private String faceCourseId;
	private String faceCourseName;
	/** The teacher record id (GT_TEACHERS.TEACHER_ID). */
	private String teacherId;
	private String teacherName;
	private Date trainingDate;
	/** Part of the day, such as AM or PM. */
	private String timeSlot;
	/** HH:mm */
	private String startTime;
	/** HH:mm */
	private String endTime;
	private String location;
	private String signRuleId;
	private String className;
	/** Filled by the callers: students, signed and unsigned counts. */
	private Integer countStu;
	private Integer signCount;
	private Integer unSignCount;
	/** Filled by the callers from the sign rule. */
	private String ruleId;
	private Date signInTime;
	private Date signOutTime;
	private Date signInBeginTime;
	private Date signInEndTime;
	private Date signOutBeginTime;
	private Date signOutEndTime;
	private String applicationName;

	public String getClassCourseId() {
		return classCourseId;
	}

	public void setClassCourseId(String classCourseId) {
		this.classCourseId = classCourseId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getFaceCourseId() {
		return faceCourseId;
	}

	public void setFaceCourseId(String faceCourseId) {
		this.faceCourseId = faceCourseId;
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

	public Date getTrainingDate() {
		return trainingDate;
	}

	public void setTrainingDate(Date trainingDate) {
		this.trainingDate = trainingDate;
	}

	public String getTimeSlot() {
		return timeSlot;
	}

	public void setTimeSlot(String timeSlot) {
		this.timeSlot = timeSlot;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSignRuleId() {
		return signRuleId;
	}

	public void setSignRuleId(String signRuleId) {
		this.signRuleId = signRuleId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getCountStu() {
		return countStu;
	}

	public void setCountStu(Integer countStu) {
		this.countStu = countStu;
	}

	public Integer getSignCount() {
		return signCount;
	}

	public void setSignCount(Integer signCount) {
		this.signCount = signCount;
	}

	public Integer getUnSignCount() {
		return unSignCount;
	}

	public void setUnSignCount(Integer unSignCount) {
		this.unSignCount = unSignCount;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public Date getSignInTime() {
		return signInTime;
	}

	public void setSignInTime(Date signInTime) {
		this.signInTime = signInTime;
	}

	public Date getSignOutTime() {
		return signOutTime;
	}

	public void setSignOutTime(Date signOutTime) {
		this.signOutTime = signOutTime;
	}

	public Date getSignInBeginTime() {
		return signInBeginTime;
	}

	public void setSignInBeginTime(Date signInBeginTime) {
		this.signInBeginTime = signInBeginTime;
	}

	public Date getSignInEndTime() {
		return signInEndTime;
	}

	public void setSignInEndTime(Date signInEndTime) {
		this.signInEndTime = signInEndTime;
	}

	public Date getSignOutBeginTime() {
		return signOutBeginTime;
	}

	public void setSignOutBeginTime(Date signOutBeginTime) {
		this.signOutBeginTime = signOutBeginTime;
	}

	public Date getSignOutEndTime() {
		return signOutEndTime;
	}

	public void setSignOutEndTime(Date signOutEndTime) {
		this.signOutEndTime = signOutEndTime;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
}
