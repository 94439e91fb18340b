// Stand-in for the platform's InstanceItemQuery: filters for instance items; the results travel on it.
package org.solvera.components.interact.instanceitem.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class InstanceItemQuery extends PageQuery {

	private String queryInstanceId;
	/** Instance code, e.g. a class id. */
	private String queryInstanceCode;
	private String queryInstanceSrcCode;
	/** Null: any item; an empty array matches no item. */
	private String[] queryInstanceItemIds;
	private Integer[] queryItemState;
	private String queryItemType;
	/** The instance's creator. */
	private String queryCreateUserId;
	/** Limits to the items this person is assigned to, and fills their state. */
	private String queryUserId;
	/** The person's state on the item; an item with no result counts as not taken part. */
	private Integer queryIersonItemState;
	/** Total row count, written by the service. */
	private int count;
	private List<InstanceItemBean> resultList;

	public String getQueryInstanceId() { return queryInstanceId; }
	public void setQueryInstanceId(String queryInstanceId) { this.queryInstanceId = queryInstanceId; }
	public String getQueryInstanceCode() { return queryInstanceCode; }
	public void setQueryInstanceCode(String queryInstanceCode) { this.queryInstanceCode = queryInstanceCode; }
	public String getQueryInstanceSrcCode() { return queryInstanceSrcCode; }
	public void setQueryInstanceSrcCode(String queryInstanceSrcCode) { this.queryInstanceSrcCode = queryInstanceSrcCode; }
	public String[] getQueryInstanceItemIds() { return queryInstanceItemIds; }
	public void setQueryInstanceItemIds(String[] queryInstanceItemIds) { this.queryInstanceItemIds = queryInstanceItemIds; }
	public Integer[] getQueryItemState() { return queryItemState; }
	public void setQueryItemState(Integer[] queryItemState) { this.queryItemState = queryItemState; }
	public String getQueryItemType() { return queryItemType; }
	public void setQueryItemType(String queryItemType) { this.queryItemType = queryItemType; }
	public String getQueryCreateUserId() { return queryCreateUserId; }
	public void setQueryCreateUserId(String queryCreateUserId) { this.queryCreateUserId = queryCreateUserId; }
	public String getQueryUserId() { return queryUserId; }
	public void setQueryUserId(String queryUserId) { this.queryUserId = queryUserId; }
	public Integer getQueryIersonItemState() { return queryIersonItemState; }
	public void setQueryIersonItemState(Integer queryIersonItemState) { this.queryIersonItemState = queryIersonItemState; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public List<InstanceItemBean> getResultList() { return resultList; }
	public void setResultList(List<InstanceItemBean> resultList) { this.resultList = resultList; }
}
