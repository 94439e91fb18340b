// Stand-in for the platform's IMessageDialogueService.
package org.solvera.components.message.messagedialogue.service;

import java.util.List;

import org.solvera.components.message.messagedialogue.extension.MessageDialogueQuery;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueResult;

public interface IMessageDialogueService {

	/** Saves a new dialogue and writes its generated id into the bean. */
	void addMessageDialogue(MessageDialogueResult dialogue);

	/** Updates the stored fields that are not null. */
	void updateMessageDialogue(MessageDialogueResult dialogue);

	/** Null when not found. */
	MessageDialogueResult findMessageDialogueById(String dialogueId);

	/** One page of the dialogues matching the query's participant filters. */
	List<MessageDialogueResult> findMessageDialogueList(MessageDialogueQuery query);

	/** The dialogues the user takes part in and has not hidden, newest first; writes the count into the query. */
	List<MessageDialogueResult> findMyMsgDialogueList(MessageDialogueQuery query, String userId);

	/** Hides the dialogues (and their messages) for this user only. */
	void updateMyMsgDialogueNotShow(String[] dialogueIds, String userId);
}
