// Stand-in for the platform's MessageConstant: states shared by message records, dialogues and notify records.
package org.solvera.components.message;

public class MessageConstant {

	/** A participant's show flag when active; equals MessageDialogueConstant.PARTICIPANT_SHOW_YES. */
	public static final Integer ACTIVE_STATE_C = 1;

	/** Received / read; for notify records it is also the visible value. */
	public static final Integer RECEIVE_STATE_YES = 1;

	/** Not yet received / not read; for notify records it is also the hidden value. */
	public static final Integer RECEIVE_STATE_NO = 0;
}
