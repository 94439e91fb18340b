// Stand-in for the platform's CourseConstant: courseware types.
package org.solvera.components.courseinfo;

public class CourseConstant {

	public static final int SCORM_TYPE = 1;
	public static final int AICC_TYPE = 2;
	/** A document played through the media service. */
	public static final int DOC_TYPE = 3;
}
