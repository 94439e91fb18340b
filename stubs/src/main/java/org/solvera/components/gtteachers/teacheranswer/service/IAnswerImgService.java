// Stand-in for the platform's IAnswerImgService: images of questions and replies.
package org.solvera.components.gtteachers.teacheranswer.service;

import java.io.File;
import java.util.List;

import org.solvera.components.gtteachers.teacheranswer.extension.AnswerImgResult;

public interface IAnswerImgService {

	/** Stores the files as images of the question answerImg.teacherAnswerId, typed answerImg.answerType; the files are consumed. */
	void addAnswerImg(AnswerImgResult answerImg, List<File> files);

	/** Deletes one image. */
	void deleteAnswerImg(String answerImgId);

	/** One image, or null. */
	AnswerImgResult findAnswerImgById(String answerImgId);

	/** The images of a question, in upload order. */
	List<AnswerImgResult> findAnswerImgList(String teacherAnswerId);

	/** Deletes the images of a question of the given type; a null type deletes all of them. */
	void deleteAnswerImgs(String teacherAnswerId, Integer answerType);
}
