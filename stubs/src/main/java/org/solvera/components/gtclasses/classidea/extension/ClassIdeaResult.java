// Stand-in for the platform's ClassIdeaResult: a student's shared learning idea with its file.
package org.solvera.components.gtclasses.classidea.extension;

import java.util.Date;

public class ClassIdeaResult {

	private String classIdeaId;
	private String classId;
	private String ideaTitle;
	private String userId;
	/** Name of the author (read from GT_BASE_USER). */
	private String userName;
	private String attachId;
	private Integer fileSize;
	private Date uploadDate;
	private Integer dowloadNum;

	public String getClassIdeaId() { return classIdeaId; }
	public void setClassIdeaId(String classIdeaId) { this.classIdeaId = classIdeaId; }
	public String getClassId() { return classId; }
	public void setClassId(String classId) { this.classId = classId; }
	public String getIdeaTitle() { return ideaTitle; }
	public void setIdeaTitle(String ideaTitle) { this.ideaTitle = ideaTitle; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getAttachId() { return attachId; }
	public void setAttachId(String attachId) { this.attachId = attachId; }
	public Integer getFileSize() { return fileSize; }
	public void setFileSize(Integer fileSize) { this.fileSize = fileSize; }
	public Date getUploadDate() { return uploadDate; }
	public void setUploadDate(Date uploadDate) { this.uploadDate = uploadDate; }
	public Integer getDowloadNum() { return dowloadNum; }
	public void setDowloadNum(Integer dowloadNum) { this.dowloadNum = dowloadNum; }
}
