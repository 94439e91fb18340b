// Stand-in for the platform's UploadAlbumPic: one picture file to add to an album.
package org.solvera.components.gtclasses.album.bean;

import java.io.File;

public class UploadAlbumPic {

	private final File file;
	private final String width;
	private final String height;
	private final AlbumPictureBean albumPicture;
	/** Name to store the file under; null keeps the file's own name. */
	private final String fileName;
	private final String uploadUserId;
	/** 1 waits for verification, 2 passed; null counts as passed. */
	private Integer verifyState;

	public UploadAlbumPic(File file, String width, String height, AlbumPictureBean albumPicture, String fileName,
			String uploadUserId) {
		this.file = file;
		this.width = width;
		this.height = height;
		this.albumPicture = albumPicture;
		this.fileName = fileName;
		this.uploadUserId = uploadUserId;
	}

	public File getFile() { return file; }
	public String getWidth() { return width; }
	public String getHeight() { return height; }
	public AlbumPictureBean getAlbumPicture() { return albumPicture; }
	public String getFileName() { return fileName; }
	public String getUploadUserId() { return uploadUserId; }
	public Integer getVerifyState() { return verifyState; }
	public void setVerifyState(Integer verifyState) { this.verifyState = verifyState; }
}
