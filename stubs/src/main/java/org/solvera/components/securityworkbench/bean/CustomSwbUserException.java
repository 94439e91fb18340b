// Stand-in for the platform's CustomSwbUserException: a refused change of a workbench user.
package org.solvera.components.securityworkbench.bean;

public class CustomSwbUserException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CustomSwbUserException(String message) {
		super(message);
	}
}
