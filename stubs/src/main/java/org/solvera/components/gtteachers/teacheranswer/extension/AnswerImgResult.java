// Stand-in for the platform's AnswerImgResult: an image of a question or reply, kept as an attachment of the question.
package org.solvera.components.gtteachers.teacheranswer.extension;

public class AnswerImgResult {

	/** The attachment id of the image. */
	private String answerImgId;
	private String teacherAnswerId;
	/** Constants.ANSWER_IMG_TYPE_STUDENT or ANSWER_IMG_TYPE_TEACHER. */
	private Integer answerType;
	private String imgName;
	private String imgUrl;

	public String getAnswerImgId() {
		return answerImgId;
	}

	public void setAnswerImgId(String answerImgId) {
		this.answerImgId = answerImgId;
	}

	public String getTeacherAnswerId() {
		return teacherAnswerId;
	}

	public void setTeacherAnswerId(String teacherAnswerId) {
		this.teacherAnswerId = teacherAnswerId;
	}

	public Integer getAnswerType() {
		return answerType;
	}

	public void setAnswerType(Integer answerType) {
		this.answerType = answerType;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
