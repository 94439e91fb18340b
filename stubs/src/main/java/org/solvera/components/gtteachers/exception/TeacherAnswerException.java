// Stand-in for the platform's TeacherAnswerException: a refused teacher Q&A operation.
package org.solvera.components.gtteachers.exception;

public class TeacherAnswerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TeacherAnswerException(String message) {
		super(message);
	}
}
