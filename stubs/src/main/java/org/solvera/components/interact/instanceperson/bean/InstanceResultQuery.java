// Stand-in for the platform's InstanceResultQuery: filters for results.
package org.solvera.components.interact.instanceperson.bean;

public class InstanceResultQuery {

	private String queryInstanceItemId;
	private String queryPersonId;
	private Integer querySubmitState;

	public String getQueryInstanceItemId() { return queryInstanceItemId; }
	public void setQueryInstanceItemId(String queryInstanceItemId) { this.queryInstanceItemId = queryInstanceItemId; }
	public String getQueryPersonId() { return queryPersonId; }
	public void setQueryPersonId(String queryPersonId) { this.queryPersonId = queryPersonId; }
	public Integer getQuerySubmitState() { return querySubmitState; }
	public void setQuerySubmitState(Integer querySubmitState) { this.querySubmitState = querySubmitState; }
}
