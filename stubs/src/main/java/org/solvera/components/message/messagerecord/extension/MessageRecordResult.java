// Stand-in for the platform's MessageRecordResult: one private message.
package org.solvera.components.message.messagerecord.extension;

import java.util.Date;

public class MessageRecordResult {

	private String messageRecordId;
	private String dialogueId;
	private String content;
	private String senderId;
	private String senderName;
	/** MessageDialogueConstant.PARTICIPANT_TYPE_* */
	private Integer senderType;
	private String receiverId;
	private String receiverName;
	private Integer receiverType;
	private Date sendTime;
	/** MessageConstant.RECEIVE_STATE_* */
	private Integer receiveState;

	public String getMessageRecordId() {
		return messageRecordId;
	}

	public void setMessageRecordId(String messageRecordId) {
		this.messageRecordId = messageRecordId;
	}

	public String getDialogueId() {
		return dialogueId;
	}

	public void setDialogueId(String dialogueId) {
		this.dialogueId = dialogueId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public Integer getSenderType() {
		return senderType;
	}

	public void setSenderType(Integer senderType) {
		this.senderType = senderType;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public Integer getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(Integer receiverType) {
		this.receiverType = receiverType;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getReceiveState() {
		return receiveState;
	}

	public void setReceiveState(Integer receiveState) {
		this.receiveState = receiveState;
	}
}
