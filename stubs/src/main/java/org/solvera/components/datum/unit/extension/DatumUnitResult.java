// Stand-in for the platform's DatumUnitResult: one unit (file) of a datum.
package org.solvera.components.datum.unit.extension;

public class DatumUnitResult {

	private String datumUnitId;
	private String datumId;
	private String unitName;
	/** DatumConstant.DOC_TYPE for documents; other values are not played. */
	private Integer unitType;
	private String attachmentId;
	private String mediaServiceCode;
	private Integer orderNum;

	public String getDatumUnitId() { return datumUnitId; }
	public void setDatumUnitId(String datumUnitId) { this.datumUnitId = datumUnitId; }
	public String getDatumId() { return datumId; }
	public void setDatumId(String datumId) { this.datumId = datumId; }
	public String getUnitName() { return unitName; }
	public void setUnitName(String unitName) { this.unitName = unitName; }
	public Integer getUnitType() { return unitType; }
	public void setUnitType(Integer unitType) { this.unitType = unitType; }
	public String getAttachmentId() { return attachmentId; }
	public void setAttachmentId(String attachmentId) { this.attachmentId = attachmentId; }
	public String getMediaServiceCode() { return mediaServiceCode; }
	public void setMediaServiceCode(String mediaServiceCode) { this.mediaServiceCode = mediaServiceCode; }
	public Integer getOrderNum() { return orderNum; }
	public void setOrderNum(Integer orderNum) { this.orderNum = orderNum; }
}
