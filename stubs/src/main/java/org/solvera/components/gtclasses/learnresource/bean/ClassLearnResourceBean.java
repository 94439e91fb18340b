// Stand-in for the platform's ClassLearnResourceBean: a library resource offered to a class.
package org.solvera.components.gtclasses.learnresource.bean;

import java.util.Date;

public class ClassLearnResourceBean {

	/** Id of the library resource (GT_RESOURCE_BASIC), also the key of the class's learning resource. */
	private String resourceId;
	private String classId;
	private String resourceName;
	private Integer resourceType;
	/** Conversion result of the resource: 1 succeeded, 0 not (yet). */
	private Integer isSuccess;
	private Date createTime;

	public String getResourceId() { return resourceId; }
	public void setResourceId(String resourceId) { this.resourceId = resourceId; }
	public String getClassId() { return classId; }
	public void setClassId(String classId) { this.classId = classId; }
	public String getResourceName() { return resourceName; }
	public void setResourceName(String resourceName) { this.resourceName = resourceName; }
	public Integer getResourceType() { return resourceType; }
	public void setResourceType(Integer resourceType) { this.resourceType = resourceType; }
	public Integer getIsSuccess() { return isSuccess; }
	public void setIsSuccess(Integer isSuccess) { this.isSuccess = isSuccess; }
	public Date getCreateTime() { return createTime; }
	public void setCreateTime(Date createTime) { this.createTime = createTime; }
}
