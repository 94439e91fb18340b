// Stand-in for the platform's CoursewareBean: a courseware item.
package org.solvera.components.courseinfo.courseware.bean;

public class CoursewareBean {

	private String coursewareId;
	private String coursewareName;
	/** One of CourseConstant's types. */
	private Integer coursewareType;
	/** Attachment id of the original file. */
	private String orgFileId;
	private String mediaServiceCode;

	public String getCoursewareId() { return coursewareId; }
	public void setCoursewareId(String coursewareId) { this.coursewareId = coursewareId; }
	public String getCoursewareName() { return coursewareName; }
	public void setCoursewareName(String coursewareName) { this.coursewareName = coursewareName; }
	public Integer getCoursewareType() { return coursewareType; }
	public void setCoursewareType(Integer coursewareType) { this.coursewareType = coursewareType; }
	public String getOrgFileId() { return orgFileId; }
	public void setOrgFileId(String orgFileId) { this.orgFileId = orgFileId; }
	public String getMediaServiceCode() { return mediaServiceCode; }
	public void setMediaServiceCode(String mediaServiceCode) { this.mediaServiceCode = mediaServiceCode; }
}
