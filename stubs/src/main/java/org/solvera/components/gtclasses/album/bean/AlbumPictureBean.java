// Stand-in for the platform's AlbumPictureBean: a picture of a class album.
package org.solvera.components.gtclasses.album.bean;

import java.util.Date;

public class AlbumPictureBean {

	private String albumPictureId;
	private String classAlbumId;
	/** Attachment id of the picture file. */
	private String pictureAttachId;
	private String pictureName;
	/** The attachment's path below the attachment folder. */
	private String picturePath;
	private String uploadUserId;
	private Date uploadTime;
	/** 1 waits for verification, 2 passed. */
	private Integer verifyState;

	public String getAlbumPictureId() { return albumPictureId; }
	public void setAlbumPictureId(String albumPictureId) { this.albumPictureId = albumPictureId; }
	public String getClassAlbumId() { return classAlbumId; }
	public void setClassAlbumId(String classAlbumId) { this.classAlbumId = classAlbumId; }
	public String getPictureAttachId() { return pictureAttachId; }
	public void setPictureAttachId(String pictureAttachId) { this.pictureAttachId = pictureAttachId; }
	public String getPictureName() { return pictureName; }
	public void setPictureName(String pictureName) { this.pictureName = pictureName; }
	public String getPicturePath() { return picturePath; }
	public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
	public String getUploadUserId() { return uploadUserId; }
	public void setUploadUserId(String uploadUserId) { this.uploadUserId = uploadUserId; }
	public Date getUploadTime() { return uploadTime; }
	public void setUploadTime(Date uploadTime) { this.uploadTime = uploadTime; }
	public Integer getVerifyState() { return verifyState; }
	public void setVerifyState(Integer verifyState) { this.verifyState = verifyState; }
}
