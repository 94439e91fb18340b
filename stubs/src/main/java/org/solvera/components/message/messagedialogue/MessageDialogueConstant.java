// Stand-in for the platform's MessageDialogueConstant.
package org.solvera.components.message.messagedialogue;

import org.solvera.components.message.MessageConstant;

public class MessageDialogueConstant {

	/** The dialogue shows in the participant's list. */
	public static final Integer PARTICIPANT_SHOW_YES = MessageConstant.ACTIVE_STATE_C;

	/** The participant has hidden the dialogue. */
	public static final Integer PARTICIPANT_SHOW_NO = 0;

	/** A portal user (student, base user id); clients send it as receiverType. */
	public static final Integer PARTICIPANT_TYPE_USER = 1;

	/** A workbench user (teacher, class manager, admin: workbench user id). */
	public static final Integer PARTICIPANT_TYPE_MANAGER = 2;
}
