// Stand-in for the platform's ResultMessageBean: a handler's success flag and message.
package org.solvera.components.utils.reuqest;

public class ResultMessageBean {

	private final boolean success;
	private final String message;

	public ResultMessageBean(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
