// Stand-in for the platform's InstanceQuery: filters for instances; the results travel on it.
package org.solvera.components.interact.instance.bean;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class InstanceQuery extends PageQuery {

	private String queryInstanceCode;
	private String queryInstanceSrcCode;
	/** Total row count, written by the service. */
	private int count;
	private List<InstanceBean> resultList;

	public String getQueryInstanceCode() { return queryInstanceCode; }
	public void setQueryInstanceCode(String queryInstanceCode) { this.queryInstanceCode = queryInstanceCode; }
	public String getQueryInstanceSrcCode() { return queryInstanceSrcCode; }
	public void setQueryInstanceSrcCode(String queryInstanceSrcCode) { this.queryInstanceSrcCode = queryInstanceSrcCode; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public List<InstanceBean> getResultList() { return resultList; }
	public void setResultList(List<InstanceBean> resultList) { this.resultList = resultList; }
}
