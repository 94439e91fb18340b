// Stand-in for the platform's AuthenticatedUserImpl: entityID is the base user id, userName the login account.
package org.solvera.components.login.authentication.impl;

import java.io.Serializable;

import org.solvera.components.login.authentication.IAuthenticatedUser;

public class AuthenticatedUserImpl implements IAuthenticatedUser, Serializable {

	private static final long serialVersionUID = 1L;

	private final String entityID;
	private final String name;
	private final String userName;

	public AuthenticatedUserImpl(String entityID, String name, String userName) {
		this.entityID = entityID;
		this.name = name;
		this.userName = userName;
	}

	@Override
	public String getEntityID() {
		return entityID;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getUserName() {
		return userName;
	}
}
