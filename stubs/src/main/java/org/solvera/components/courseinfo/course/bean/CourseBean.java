// Stand-in for the platform's CourseBean: a course.
package org.solvera.components.courseinfo.course.bean;

public class CourseBean {

	private String courseId;
	private String courseName;

	public String getCourseId() { return courseId; }
	public void setCourseId(String courseId) { this.courseId = courseId; }
	public String getCourseName() { return courseName; }
	public void setCourseName(String courseName) { this.courseName = courseName; }
}
