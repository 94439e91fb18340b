// Stand-in for the platform's ICoursewareService: courseware.
package org.solvera.components.courseinfo.courseware.service;

import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;

public interface ICoursewareService {

	CoursewareBean findCoursewareById(String coursewareId);
}
