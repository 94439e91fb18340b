/*
 * Holds one row of class attendance data with no behaviour of its own: course scheduling fields,
 * sign-in and sign-out window dates, and per-course head counts, each behind a plain getter and
 * setter. The attendance DAO's day-rule queries return lists of it, and the service hands those
 * lists on unchanged.
 */
package org.solvera.bizmodules.classroom.module.classattendance;

public class ClassAttendance {
	
	private String classCourseId;
    private String location;
    /**
     * trainingDate and the four sign window fields are mutable java.util.Date objects, and the
     * getters return the stored reference itself, so a caller that changes a returned date changes
     * this object too.
     */
    private java.util.Date trainingDate;
    private String teacherName;
	private String timeSlot;
	private Integer courseSectionSer;
	private Integer courseScore;
	/**
	 * startTime and endTime are Strings, unlike the Date window fields below, so no parsing or
	 * ordering check happens here; comparing them with those dates needs a conversion by the
	 * caller.
	 */
	private String startTime;
	private String endTime;
	private String classId;
	private String faceCourseId;
	private String teacherId;
	private String faceCourseName;
	private String className;
	/**
	 * signRuleId and ruleId are two separate fields with no link in this class; setting one leaves
	 * the other untouched, so code must read whichever one its query filled.
	 */
	private String signRuleId;
	/**
	 * Counts are boxed Integers that start as null, so a value the query did not fill reads as
	 * null rather than zero; unboxing such a value, for example in countStu - signCount, throws
	 * NullPointerException. Nothing here keeps signCount plus unSignCount equal to countStu.
	 */
	private Integer countStu;
	private Integer signCount;
	private Integer unSignCount;
	/**
	 * The four window dates are independent; no check here keeps a begin before its end or sign-in
	 * before sign-out.
	 */
	private java.util.Date signInBeginTime;
	private java.util.Date signInEndTime;
	private java.util.Date signOutBeginTime;
	private java.util.Date signOutEndTime;
	private Integer leaveCount;
	private Integer lateNum;
	private Integer leaveEarlyNum;
	/**
	 * classLocation is stored apart from location above, and setting either leaves the other
	 * unchanged.
	 */
	private String classLocation;
    private Integer rightAttendanceNum;
    private String applicationName;
    private String ruleId;
    
	/**
	 * Every accessor below reads or writes its field directly, with no copying, validation or
	 * defaulting.
	 */
	public String getClassCourseId() {
		return classCourseId;
	}
	public void setClassCourseId(String classCourseId) {
		this.classCourseId = classCourseId;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public java.util.Date getTrainingDate() {
		return trainingDate;
	}
	public void setTrainingDate(java.util.Date trainingDate) {
		this.trainingDate = trainingDate;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getTimeSlot() {
		return timeSlot;
	}
	public void setTimeSlot(String timeSlot) {
		this.timeSlot = timeSlot;
	}
	public Integer getCourseSectionSer() {
		return courseSectionSer;
	}
	public void setCourseSectionSer(Integer courseSectionSer) {
		this.courseSectionSer = courseSectionSer;
	}
	public Integer getCourseScore() {
		return courseScore;
	}
	public void setCourseScore(Integer courseScore) {
		this.courseScore = courseScore;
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
	public String getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}
	public String getFaceCourseName() {
		return faceCourseName;
	}
	public void setFaceCourseName(String faceCourseName) {
		this.faceCourseName = faceCourseName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getSignRuleId() {
		return signRuleId;
	}
	public void setSignRuleId(String signRuleId) {
		this.signRuleId = signRuleId;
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
	public java.util.Date getSignInBeginTime() {
		return signInBeginTime;
	}
	public void setSignInBeginTime(java.util.Date signInBeginTime) {
		this.signInBeginTime = signInBeginTime;
	}
	public java.util.Date getSignInEndTime() {
		return signInEndTime;
	}
	public void setSignInEndTime(java.util.Date signInEndTime) {
		this.signInEndTime = signInEndTime;
	}
	public java.util.Date getSignOutBeginTime() {
		return signOutBeginTime;
	}
	public void setSignOutBeginTime(java.util.Date signOutBeginTime) {
		this.signOutBeginTime = signOutBeginTime;
	}
	public java.util.Date getSignOutEndTime() {
		return signOutEndTime;
	}
	public void setSignOutEndTime(java.util.Date signOutEndTime) {
		this.signOutEndTime = signOutEndTime;
	}
	public Integer getLeaveCount() {
		return leaveCount;
	}
	public void setLeaveCount(Integer leaveCount) {
		this.leaveCount = leaveCount;
	}
	public Integer getLateNum() {
		return lateNum;
	}
	public void setLateNum(Integer lateNum) {
		this.lateNum = lateNum;
	}
	public Integer getLeaveEarlyNum() {
		return leaveEarlyNum;
	}
	public void setLeaveEarlyNum(Integer leaveEarlyNum) {
		this.leaveEarlyNum = leaveEarlyNum;
	}
	public String getClassLocation() {
		return classLocation;
	}
	public void setClassLocation(String classLocation) {
		this.classLocation = classLocation;
	}
	public Integer getRightAttendanceNum() {
		return rightAttendanceNum;
	}
	public void setRightAttendanceNum(Integer rightAttendanceNum) {
		this.rightAttendanceNum = rightAttendanceNum;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getRuleId() {
		return ruleId;
	}
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}
}
