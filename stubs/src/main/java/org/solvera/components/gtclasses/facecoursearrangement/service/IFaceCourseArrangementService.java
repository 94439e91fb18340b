// Stand-in for the platform's IFaceCourseArrangementService.
package org.solvera.components.gtclasses.facecoursearrangement.service;

import java.util.Date;
import java.util.List;

import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;

public interface IFaceCourseArrangementService {

	/** The arrangement, or null when there is none. */
	FaceCourseArrangementBean findFaceCourseArrangementById(String classCourseId);

	/** The arrangements with these ids. */
	List<FaceCourseArrangementBean> findFaceCourseArrangement(String[] classCourseIds);

	/** The class's arrangements on that day (today when the day is null). */
	List<FaceCourseArrangementBean> findFaceCourseArrangementByClassId(String classId, Date day);

	/** The teacher record's arrangements on that day (today when the day is null). */
	List<FaceCourseArrangementBean> findFaceCourseArrangementByDate(String teacherId, Date day);

	List<FaceCourseArrangementBean> findFaceCourseArrangementList(FaceCourseArrangementQuery query);
}
