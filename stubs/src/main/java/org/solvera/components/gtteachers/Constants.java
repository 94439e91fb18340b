// Stand-in for the platform's Constants: the teacher Q&A states and answer image types.
package org.solvera.components.gtteachers;

public class Constants {

	/** Reply state: not replied yet. */
	public static final Integer REPLY_STATE_W = 0;
	/** Reply state: replied. */
	public static final Integer REPLY_STATE_Y = 1;

	/** Read state: the student has not read the reply. */
	public static final Integer READ_STATE_W = 0;
	/** Read state: the student has read the reply. */
	public static final Integer READ_STATE_Y = 1;

	/** Answer image uploaded by the student (with the question). */
	public static final Integer ANSWER_IMG_TYPE_STUDENT = 1;
	/** Answer image uploaded by the teacher (with the reply). */
	public static final Integer ANSWER_IMG_TYPE_TEACHER = 2;
}
