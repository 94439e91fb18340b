// Stand-in for the platform's InteractConstants: the codes of the interact (survey) component.
package org.solvera.components.interact;

public class InteractConstants {

	/** Item state: running (answers are taken). Compared with equals. */
	public static final Integer INSTANCE_ITEM_STATE_ING = 1;
	/** Item state: ended. */
	public static final Integer INSTANCE_ITEM_STATE_END = 2;

	/** A person's state on an item: not taken part (no result yet). */
	public static final Integer INSTANCE_RESULT_STATE_NOT_IN = 0;
	/** A person's state on an item: finished. Small, since callers compare it with == to an Integer. */
	public static final Integer INSTANCE_RESULT_STATE_FINISH = 1;

	/** Question type: single select. */
	public static final Integer INSTANCE_QUESTION_TYPE_SINGLE_SELECT = 1;

	/** Item type: questionnaire (survey). */
	public static final String ITEM_ITEM_TYPE_QUESTION = "question";
	/** Item type: assessment (class course or teacher evaluation). */
	public static final String ITEM_ITEM_TYPE_ASSESSMENT = "assessment";
}
