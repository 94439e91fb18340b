// Stand-in for the platform's InstanceResultBean: one person's result on an item.
package org.solvera.components.interact.instanceperson.bean;

import java.util.Date;

public class InstanceResultBean {

	private String instanceResultId;
	private String instanceItemId;
	/** The person's user id. */
	private String instancePersonId;
	/** InteractConstants.INSTANCE_RESULT_STATE_*. */
	private Integer submitState;
	private Date submitTime;

	public String getInstanceResultId() { return instanceResultId; }
	public void setInstanceResultId(String instanceResultId) { this.instanceResultId = instanceResultId; }
	public String getInstanceItemId() { return instanceItemId; }
	public void setInstanceItemId(String instanceItemId) { this.instanceItemId = instanceItemId; }
	public String getInstancePersonId() { return instancePersonId; }
	public void setInstancePersonId(String instancePersonId) { this.instancePersonId = instancePersonId; }
	public Integer getSubmitState() { return submitState; }
	public void setSubmitState(Integer submitState) { this.submitState = submitState; }
	public Date getSubmitTime() { return submitTime; }
	public void setSubmitTime(Date submitTime) { this.submitTime = submitTime; }
}
