// Stand-in for the platform's AttachmentBean: one stored file, in a group, with its original name.
package org.solvera.components.gtattachment.bean;

import java.util.Date;

public class AttachmentBean {

	private String attachid;
	/** The owner the file belongs to (e.g. a question or a converted document), may be null. */
	private String attach_group_id;
	/** The original file name. */
	private String attachname;
	/** The extension, lower case, without the dot. */
	private String attachextname;
	/** A type within the group, may be null. */
	private String attachtype;
	/** The path below the attachment folder, also the file URL. */
	private String filePath;
	private String uploadUserId;
	private Date uploadTime;

	public String getAttachid() {
		return attachid;
	}

	public void setAttachid(String attachid) {
		this.attachid = attachid;
	}

	public String getAttach_group_id() {
		return attach_group_id;
	}

	public void setAttach_group_id(String attach_group_id) {
		this.attach_group_id = attach_group_id;
	}

	public String getAttachname() {
		return attachname;
	}

	public void setAttachname(String attachname) {
		this.attachname = attachname;
	}

	public String getAttachextname() {
		return attachextname;
	}

	public void setAttachextname(String attachextname) {
		this.attachextname = attachextname;
	}

	public String getAttachtype() {
		return attachtype;
	}

	public void setAttachtype(String attachtype) {
		this.attachtype = attachtype;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUploadUserId() {
		return uploadUserId;
	}

	public void setUploadUserId(String uploadUserId) {
		this.uploadUserId = uploadUserId;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}
}
