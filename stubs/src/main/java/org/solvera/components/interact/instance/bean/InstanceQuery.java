// Stand-in for the platform's InstanceQuery: filters for instances; the results travel on it.
package org.solvera.components.interact.instance.bean;

import java.util.List;

public class InstanceQuery {

	private String queryInstanceCode;
	private String queryInstanceSrcCode;
	/** Rows per page (default 10); -1 means all rows. */
	private int pageSize = 10;
	private int currentPage = 1;
	/** Total row count, written by the service. */
	private int count;
	private List<InstanceBean> resultList;

	public String getQueryInstanceCode() { return queryInstanceCode; }
	public void setQueryInstanceCode(String queryInstanceCode) { this.queryInstanceCode = queryInstanceCode; }
	public String getQueryInstanceSrcCode() { return queryInstanceSrcCode; }
	public void setQueryInstanceSrcCode(String queryInstanceSrcCode) { this.queryInstanceSrcCode = queryInstanceSrcCode; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public int getCurrentPage() { return currentPage; }
	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public List<InstanceBean> getResultList() { return resultList; }
	public void setResultList(List<InstanceBean> resultList) { this.resultList = resultList; }
}
