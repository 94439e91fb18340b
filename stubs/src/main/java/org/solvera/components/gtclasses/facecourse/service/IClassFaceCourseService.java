// Stand-in for the platform's IClassFaceCourseService.
package org.solvera.components.gtclasses.facecourse.service;

import java.util.List;

import org.solvera.components.gtclasses.facecourse.bean.ClassFaceCourseResult;
import org.solvera.components.gtclasses.facecourse.bean.FaceCourseBasicQuery;

public interface IClassFaceCourseService {

	/** All face courses matching the filters. */
	List<ClassFaceCourseResult> findClassFaceCourseList(FaceCourseBasicQuery query);
}
