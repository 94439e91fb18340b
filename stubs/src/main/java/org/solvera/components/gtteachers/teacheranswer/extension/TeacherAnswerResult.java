// Stand-in for the platform's TeacherAnswerResult: a student's question to a teacher, its reply and images.
package org.solvera.components.gtteachers.teacheranswer.extension;

import java.util.Date;
import java.util.List;

public class TeacherAnswerResult {

	private String teacherAnswerId;
	private String classId;
	private String className;
	/** The teacher record id (GT_TEACHERS.TEACHER_ID). */
	private String teacherId;
	private String teacherName;
	/** The asking student's base user id. */
	private String studentId;
	private String studentName;
	/** 0 online question, 1 offline question. */
	private Integer contentType;
	private String questionContent;
	private String replyContent;
	/** Constants.REPLY_STATE_W or REPLY_STATE_Y. */
	private Integer replyState;
	/** Constants.READ_STATE_W or READ_STATE_Y. */
	private Integer readState;
	private Date createTime;
	private Date lastUpdateTime;
	/** The images of the question and of the reply (read only). */
	private List<AnswerImgResult> answerImgList;

	public String getTeacherAnswerId() {
		return teacherAnswerId;
	}

	public void setTeacherAnswerId(String teacherAnswerId) {
		this.teacherAnswerId = teacherAnswerId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public Integer getReplyState() {
		return replyState;
	}

	public void setReplyState(Integer replyState) {
		this.replyState = replyState;
	}

	public Integer getReadState() {
		return readState;
	}

	public void setReadState(Integer readState) {
		this.readState = readState;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public List<AnswerImgResult> getAnswerImgList() {
		return answerImgList;
	}

	public void setAnswerImgList(List<AnswerImgResult> answerImgList) {
		this.answerImgList = answerImgList;
	}
}
