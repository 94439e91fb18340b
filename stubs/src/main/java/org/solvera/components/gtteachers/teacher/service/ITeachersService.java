// Stand-in for the platform's ITeachersService: teacher records.
package org.solvera.components.gtteachers.teacher.service;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;

public interface ITeachersService {

	/** The teacher with this teacherId, or null. */
	TeachersBean findTeachersById(String teacherId);

	/** The teacher whose workbench user id (adminId) is given, or null. */
	TeachersBean findTeacherByAdminId(String adminId);

	/** The teacher record of the signed-in workbench user, or null when the user is no teacher. */
	TeachersBean findCurrentTeacher(String swbUserId);
}
