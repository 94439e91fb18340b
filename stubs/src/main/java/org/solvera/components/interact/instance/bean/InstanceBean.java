// Stand-in for the platform's InstanceBean: a survey or class evaluation.
package org.solvera.components.interact.instance.bean;

import java.util.Date;

public class InstanceBean {

	private String instanceId;
	private String instanceName;
	/** The owner code, e.g. the class id of a class evaluation. */
	private String instanceCode;
	/** The source code, e.g. instance_class_course_teacher. */
	private String instanceSrcCode;
	private String createUserId;
	private Date createTime;

	public String getInstanceId() { return instanceId; }
	public void setInstanceId(String instanceId) { this.instanceId = instanceId; }
	public String getInstanceName() { return instanceName; }
	public void setInstanceName(String instanceName) { this.instanceName = instanceName; }
	public String getInstanceCode() { return instanceCode; }
	public void setInstanceCode(String instanceCode) { this.instanceCode = instanceCode; }
	public String getInstanceSrcCode() { return instanceSrcCode; }
	public void setInstanceSrcCode(String instanceSrcCode) { this.instanceSrcCode = instanceSrcCode; }
	public String getCreateUserId() { return createUserId; }
	public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
	public Date getCreateTime() { return createTime; }
	public void setCreateTime(Date createTime) { this.createTime = createTime; }
}
