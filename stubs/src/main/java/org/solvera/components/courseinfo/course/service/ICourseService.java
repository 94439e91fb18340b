// Stand-in for the platform's ICourseService: courses.
package org.solvera.components.courseinfo.course.service;

import org.solvera.components.courseinfo.course.bean.CourseBean;

public interface ICourseService {

	CourseBean getCourseById(String courseId);
}
