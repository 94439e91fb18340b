// Stand-in for the platform's MessageException.
package org.solvera.components.message.exception;

public class MessageException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MessageException(String message) {
		super(message);
	}
}
