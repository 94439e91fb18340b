// Stand-in for the platform's ITeacherAnswerService: students' questions to teachers and the replies.
package org.solvera.components.gtteachers.teacheranswer.service;

import java.io.File;
import java.util.List;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;

public interface ITeacherAnswerService {

	/** Adds a question; classId, teacherId, contentType and studentId are required. The new id is written back. */
	void addTeacherAnswer(TeacherAnswerResult teacherAnswer);

	/** Adds a question with images (student images); the files are consumed. */
	void addTeacherAnswer(TeacherAnswerResult teacherAnswer, List<File> files);

	/** Saves the reply fields of an existing question and adds the files as teacher images. */
	void addTeacherReply(TeacherAnswerResult teacherAnswer, List<File> files);

	/** Changes only the fields given (non-null); teacherAnswerId names the question. */
	void updateTeacherAnswer(TeacherAnswerResult teacherAnswer);

	/** Marks the questions read. */
	void updateBatchReadState(String[] teacherAnswerIds);

	/** Clears the reply of a question and its teacher images. */
	void deleteReplyContent(String teacherAnswerId);

	/** Deletes a question and its images. */
	void deleteTeacherAnswer(String teacherAnswerId);

	/** Deletes the questions and their images. */
	void deleteTeacherAnswer(String[] teacherAnswerIds);

	/** One question with its images, or null. */
	TeacherAnswerResult findTeacherAnswerById(String teacherAnswerId);

	/** The questions matching the query, newest first, paged. */
	List<TeacherAnswerResult> findTeacherAnswerList(TeacherAnswerQuery query);

	/** The teachers of the class (and of the student's classes, when queryStudentId is set). */
	List<TeachersBean> findTeacherListByClassId(TeachersQuery query);
}
