// Stand-in for the platform's IClassStuService.
package org.solvera.components.gtclasses.classstu.service;

import java.util.List;

import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuGroupBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;

public interface IClassStuService {

	/** The student's row in the class, or null when he is not in it. */
	ClassStuBean findClassStu(String classId, String userId);

	List<ClassStuBean> findClassStuList(ClassStuQuery query);

	/** The class's students, grouped by group name. */
	List<ClassStuGroupBean> findClassStuByGroupName(ClassStuQuery query);

	/** The distinct group names of the class. */
	List<String> findGroupName(String classId);
}
