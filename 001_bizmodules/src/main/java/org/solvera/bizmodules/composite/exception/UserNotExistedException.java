/*
 * Unchecked exception with a fixed message, for a user that cannot be found.
 */
package org.solvera.bizmodules.composite.exception;

/**
 * 用户不存在的异常
 */
public class UserNotExistedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UserNotExistedException(){
		super("用户不存在");
	}
	
}
