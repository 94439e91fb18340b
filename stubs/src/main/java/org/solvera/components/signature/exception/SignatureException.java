// Stand-in for the platform's SignatureException.
package org.solvera.components.signature.exception;

public class SignatureException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SignatureException(String message) {
		super(message);
	}
}
