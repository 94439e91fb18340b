/*
 * Unchecked exception with a fixed message, for a request with no logged-in user.
 */
package org.solvera.bizmodules.composite.exception;

/**
 * 用户未登录的异常
 */
public class UserNotLoginException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UserNotLoginException(){
		super("用户未登录");
	}
	
}
