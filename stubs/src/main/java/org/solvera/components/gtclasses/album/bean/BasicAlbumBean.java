// Stand-in for the platform's BasicAlbumBean: a class album.
package org.solvera.components.gtclasses.album.bean;

import java.util.Date;

public class BasicAlbumBean {

	private String classAlbumId;
	private String classId;
	private String albumName;
	private String createUserId;
	private Date createTime;
	/** Attachment id of the album's newest picture (set by the manager's album list). */
	private String attachId;
	/** Name of the newest picture's uploader (set by the manager's album list). */
	private String latestUserName;

	public String getClassAlbumId() { return classAlbumId; }
	public void setClassAlbumId(String classAlbumId) { this.classAlbumId = classAlbumId; }
	public String getClassId() { return classId; }
	public void setClassId(String classId) { this.classId = classId; }
	public String getAlbumName() { return albumName; }
	public void setAlbumName(String albumName) { this.albumName = albumName; }
	public String getCreateUserId() { return createUserId; }
	public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
	public Date getCreateTime() { return createTime; }
	public void setCreateTime(Date createTime) { this.createTime = createTime; }
	public String getAttachId() { return attachId; }
	public void setAttachId(String attachId) { this.attachId = attachId; }
	public String getLatestUserName() { return latestUserName; }
	public void setLatestUserName(String latestUserName) { this.latestUserName = latestUserName; }
}
