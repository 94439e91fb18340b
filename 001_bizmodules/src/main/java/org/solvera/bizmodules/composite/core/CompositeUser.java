package org.solvera.bizmodules.composite.core;

/**
 * The signed-in user of a request, portal or workbench alike.
 */
public class CompositeUser {

	/** Base user id for portal users, workbench user id for workbench users. */
	private final String userId;
	private final String name;
	/** MessageDialogueConstant.PARTICIPANT_TYPE_USER or PARTICIPANT_TYPE_MANAGER. */
	private final Integer userType;

	public CompositeUser(String userId, String name, Integer userType) {
		this.userId = userId;
		this.name = name;
		this.userType = userType;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public Integer getUserType() {
		return userType;
	}
}
