// Stand-in for the platform's MessageDialogueResult: a dialogue of two participants.
package org.solvera.components.message.messagedialogue.extension;

import java.util.Date;

public class MessageDialogueResult {

	private String dialogueId;
	private String participantOne;
	/** MessageDialogueConstant.PARTICIPANT_TYPE_* */
	private Integer participantOneType;
	/** MessageDialogueConstant.PARTICIPANT_SHOW_* */
	private Integer participantOneShow;
	/** Read only: looked up from the user tables. */
	private String participantOneName;
	private String participantTwo;
	private Integer participantTwoType;
	private Integer participantTwoShow;
	private String participantTwoName;
	/** The newest message of the dialogue. */
	private String lastContent;
	private String lastSenderId;
	private Date lastDialogueTime;
	/** MessageConstant.RECEIVE_STATE_* of the newest message. */
	private Integer lastDialogueState;
	private Date createTime;

	public String getDialogueId() {
		return dialogueId;
	}

	public void setDialogueId(String dialogueId) {
		this.dialogueId = dialogueId;
	}

	public String getParticipantOne() {
		return participantOne;
	}

	public void setParticipantOne(String participantOne) {
		this.participantOne = participantOne;
	}

	public Integer getParticipantOneType() {
		return participantOneType;
	}

	public void setParticipantOneType(Integer participantOneType) {
		this.participantOneType = participantOneType;
	}

	public Integer getParticipantOneShow() {
		return participantOneShow;
	}

	public void setParticipantOneShow(Integer participantOneShow) {
		this.participantOneShow = participantOneShow;
	}

	public String getParticipantOneName() {
		return participantOneName;
	}

	public void setParticipantOneName(String participantOneName) {
		this.participantOneName = participantOneName;
	}

	public String getParticipantTwo() {
		return participantTwo;
	}

	public void setParticipantTwo(String participantTwo) {
		this.participantTwo = participantTwo;
	}

	public Integer getParticipantTwoType() {
		return participantTwoType;
	}

	public void setParticipantTwoType(Integer participantTwoType) {
		this.participantTwoType = participantTwoType;
	}

	public Integer getParticipantTwoShow() {
		return participantTwoShow;
	}

	public void setParticipantTwoShow(Integer participantTwoShow) {
		this.participantTwoShow = participantTwoShow;
	}

	public String getParticipantTwoName() {
		return participantTwoName;
	}

	public void setParticipantTwoName(String participantTwoName) {
		this.participantTwoName = participantTwoName;
	}

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public String getLastSenderId() {
		return lastSenderId;
	}

	public void setLastSenderId(String lastSenderId) {
		this.lastSenderId = lastSenderId;
	}

	public Date getLastDialogueTime() {
		return lastDialogueTime;
	}

	public void setLastDialogueTime(Date lastDialogueTime) {
		this.lastDialogueTime = lastDialogueTime;
	}

	public Integer getLastDialogueState() {
		return lastDialogueState;
	}

	public void setLastDialogueState(Integer lastDialogueState) {
		this.lastDialogueState = lastDialogueState;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
