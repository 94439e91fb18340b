// Stand-in for the platform's class homework bean: one student's homework in a class.
package org.solvera.components.gtclasses.classstujob.bean;

import java.util.Date;

public class ClassStuJobBean {

	private String classStuJobId;
	private String classId;
	/** The student (base user id). */
	private String userId;
	private String jobName;
	private String jobContent;
	private Date submitTime;
	private Integer score;

	public String getClassStuJobId() { return classStuJobId; }
	public void setClassStuJobId(String classStuJobId) { this.classStuJobId = classStuJobId; }
	public String getClassId() { return classId; }
	public void setClassId(String classId) { this.classId = classId; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getJobName() { return jobName; }
	public void setJobName(String jobName) { this.jobName = jobName; }
	public String getJobContent() { return jobContent; }
	public void setJobContent(String jobContent) { this.jobContent = jobContent; }
	public Date getSubmitTime() { return submitTime; }
	public void setSubmitTime(Date submitTime) { this.submitTime = submitTime; }
	public Integer getScore() { return score; }
	public void setScore(Integer score) { this.score = score; }
}
