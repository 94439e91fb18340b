// Stand-in for the platform's IClassTeacherService.
package org.solvera.components.gtclasses.classteacher.service;

import java.util.List;

import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;

public interface IClassTeacherService {

	/** Teacher rows of classes; a teacher may have both a manager and a plain row. */
	List<ClassTeacherBean> findTeacherList(ClassTeacherQuery query);

	/** Ids of the classes where the teacher record has a row. */
	List<String> findClassIdByTeacher(String teacherId);
}
