// Stand-in for the platform's ResourceBasicBean: a resource of the resource library.
package org.solvera.components.resource.basic.bean;

public class ResourceBasicBean {

	private String resourceId;
	private String resourceName;
	/** 1 document, 3 video (both from an attachment), 6 picture set. */
	private Integer resourceType;
	/** Attachment id of the original file. */
	private String orgFileId;
	/** Code of the media service that plays the resource. */
	private String mediaConfigId;
	/** Conversion result: 1 succeeded, 0 not (yet). */
	private Integer isSuccess;

	public String getResourceId() { return resourceId; }
	public void setResourceId(String resourceId) { this.resourceId = resourceId; }
	public String getResourceName() { return resourceName; }
	public void setResourceName(String resourceName) { this.resourceName = resourceName; }
	public Integer getResourceType() { return resourceType; }
	public void setResourceType(Integer resourceType) { this.resourceType = resourceType; }
	public String getOrgFileId() { return orgFileId; }
	public void setOrgFileId(String orgFileId) { this.orgFileId = orgFileId; }
	public String getMediaConfigId() { return mediaConfigId; }
	public void setMediaConfigId(String mediaConfigId) { this.mediaConfigId = mediaConfigId; }
	public Integer getIsSuccess() { return isSuccess; }
	public void setIsSuccess(Integer isSuccess) { this.isSuccess = isSuccess; }
}
