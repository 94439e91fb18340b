// Stand-in for the platform's notify record: one notification to one receiver.
package org.solvera.components.message.notifyrecord.extension;

import java.util.Date;

public class NotifyRecordResult {

	/** Clients send it back as mesNotifyId to read or delete. */
	private String mesNotifyId;
	private String notifyTitle;
	private String notifyContent;
	private String notifySenderCode;
	private String receiverId;
	/** MessageConstant.RECEIVE_STATE_* */
	private Integer readState;
	private Date sendTime;

	public String getMesNotifyId() {
		return mesNotifyId;
	}

	public void setMesNotifyId(String mesNotifyId) {
		this.mesNotifyId = mesNotifyId;
	}

	public String getNotifyTitle() {
		return notifyTitle;
	}

	public void setNotifyTitle(String notifyTitle) {
		this.notifyTitle = notifyTitle;
	}

	public String getNotifyContent() {
		return notifyContent;
	}

	public void setNotifyContent(String notifyContent) {
		this.notifyContent = notifyContent;
	}

	public String getNotifySenderCode() {
		return notifySenderCode;
	}

	public void setNotifySenderCode(String notifySenderCode) {
		this.notifySenderCode = notifySenderCode;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public Integer getReadState() {
		return readState;
	}

	public void setReadState(Integer readState) {
		this.readState = readState;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
}
