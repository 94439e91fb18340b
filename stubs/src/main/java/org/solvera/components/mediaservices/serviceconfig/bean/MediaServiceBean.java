// Stand-in for the platform's MediaServiceBean: a configured media service (document conversion or video streaming).
package org.solvera.components.mediaservices.serviceconfig.bean;

public class MediaServiceBean {

	private String serviceCode;
	/** 1 document conversion, 2 video streaming. */
	private Integer serviceType;
	/** For documents: 2 converted to pictures, otherwise to the DOC_OUTPUT_FORMAT file. */
	private Integer convertType;
	/** The URL prefix the file URLs are played under. */
	private String serviceProtocol;

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public Integer getServiceType() {
		return serviceType;
	}

	public void setServiceType(Integer serviceType) {
		this.serviceType = serviceType;
	}

	public Integer getConvertType() {
		return convertType;
	}

	public void setConvertType(Integer convertType) {
		this.convertType = convertType;
	}

	public String getServiceProtocol() {
		return serviceProtocol;
	}

	public void setServiceProtocol(String serviceProtocol) {
		this.serviceProtocol = serviceProtocol;
	}
}
