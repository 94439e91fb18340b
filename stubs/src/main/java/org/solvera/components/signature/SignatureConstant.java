// Stand-in for the platform's SignatureConstant.
package org.solvera.components.signature;

public class SignatureConstant {

	/** Sign rule active state: in use. */
	public static final Integer ACTIVE_STATE_C = 1;
	/** Sign rule active state: stopped. */
	public static final Integer ACTIVE_STATE_S = 2;

	/** Attendance sign state (column SIGN_STATE): on leave. */
	public static final Integer LEAVE_STATE_Y = 1;
	/** Attendance sign state: signed. */
	public static final Integer SIGN_STATE_Y = 2;
	/** Attendance sign state: not signed. */
	public static final Integer SIGN_STATE_N = 3;
}
