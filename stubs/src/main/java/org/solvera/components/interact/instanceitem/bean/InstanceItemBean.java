// Stand-in for the platform's InstanceItemBean: one questionnaire of an instance, with the reader's state.
package org.solvera.components.interact.instanceitem.bean;

public class InstanceItemBean {

	private String instanceItemId;
	private String instanceId;
	private String itemName;
	/** InteractConstants.ITEM_ITEM_TYPE_*. */
	private String itemType;
	/** InteractConstants.INSTANCE_ITEM_STATE_*. */
	private Integer itemState;
	private Integer orderNum;
	/** Who last started or stopped the item. */
	private String operator;
	private String operatorId;
	/** Read from the item's instance. */
	private String instanceName;
	private String instanceCode;
	private String instanceSrcCode;
	/** The queried user's state on the item (InteractConstants.INSTANCE_RESULT_STATE_*). */
	private Integer personItemState;
	/** Filled by callers from the class's face course. */
	private String teacherName;

	public String getInstanceItemId() { return instanceItemId; }
	public void setInstanceItemId(String instanceItemId) { this.instanceItemId = instanceItemId; }
	public String getInstanceId() { return instanceId; }
	public void setInstanceId(String instanceId) { this.instanceId = instanceId; }
	public String getItemName() { return itemName; }
	public void setItemName(String itemName) { this.itemName = itemName; }
	public String getItemType() { return itemType; }
	public void setItemType(String itemType) { this.itemType = itemType; }
	public Integer getItemState() { return itemState; }
	public void setItemState(Integer itemState) { this.itemState = itemState; }
	public Integer getOrderNum() { return orderNum; }
	public void setOrderNum(Integer orderNum) { this.orderNum = orderNum; }
	public String getOperator() { return operator; }
	public void setOperator(String operator) { this.operator = operator; }
	public String getOperatorId() { return operatorId; }
	public void setOperatorId(String operatorId) { this.operatorId = operatorId; }
	public String getInstanceName() { return instanceName; }
	public void setInstanceName(String instanceName) { this.instanceName = instanceName; }
	public String getInstanceCode() { return instanceCode; }
	public void setInstanceCode(String instanceCode) { this.instanceCode = instanceCode; }
	public String getInstanceSrcCode() { return instanceSrcCode; }
	public void setInstanceSrcCode(String instanceSrcCode) { this.instanceSrcCode = instanceSrcCode; }
	public Integer getPersonItemState() { return personItemState; }
	public void setPersonItemState(Integer personItemState) { this.personItemState = personItemState; }
	public String getTeacherName() { return teacherName; }
	public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
}
