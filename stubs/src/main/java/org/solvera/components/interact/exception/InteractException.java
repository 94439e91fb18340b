// Stand-in for the platform's InteractException: a refused interact operation, with its message.
package org.solvera.components.interact.exception;

public class InteractException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InteractException(String message) {
		super(message);
	}
}
