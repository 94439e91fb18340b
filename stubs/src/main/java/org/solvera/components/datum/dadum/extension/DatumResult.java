// Stand-in for the platform's datum bean: a set of study materials shown on the portal.
package org.solvera.components.datum.dadum.extension;

import java.util.Date;

public class DatumResult {

	private String datumId;
	private String datumName;
	/** 1 published. */
	private Integer publishState;
	/** 1 active. */
	private Integer activeState;
	private Date createTime;

	public String getDatumId() { return datumId; }
	public void setDatumId(String datumId) { this.datumId = datumId; }
	public String getDatumName() { return datumName; }
	public void setDatumName(String datumName) { this.datumName = datumName; }
	public Integer getPublishState() { return publishState; }
	public void setPublishState(Integer publishState) { this.publishState = publishState; }
	public Integer getActiveState() { return activeState; }
	public void setActiveState(Integer activeState) { this.activeState = activeState; }
	public Date getCreateTime() { return createTime; }
	public void setCreateTime(Date createTime) { this.createTime = createTime; }
}
