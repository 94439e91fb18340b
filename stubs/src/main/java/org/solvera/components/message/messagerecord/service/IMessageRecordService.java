// Stand-in for the platform's IMessageRecordService.
package org.solvera.components.message.messagerecord.service;

import java.util.List;

import org.solvera.components.message.messagerecord.extension.MessageRecordQuery;
import org.solvera.components.message.messagerecord.extension.MessageRecordResult;

public interface IMessageRecordService {

	/**
	 * Saves a message from its sender. With a dialogue id the receiver is the dialogue's other
	 * participant; without one the dialogue of sender and receiver is found or created.
	 * Writes the generated ids into the bean.
	 */
	void addMessageRecord(MessageRecordResult record);

	/** The dialogue's messages the user has not hidden; writes the count into the query. */
	List<MessageRecordResult> findUserMsgDialogueRecordList(MessageRecordQuery query, String userId);

	/** Hides the messages of the ids for this user only. */
	void updateMyMsgNotShow(String dialogueId, String[] ids, String userId);

	/** Sets the receive state of the dialogues' messages received by the user. */
	void updateMsgReceiverState(String[] dialogueIds, String userId, Integer receiveState);
}
