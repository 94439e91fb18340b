package org.solvera.bizmodules.composite.mobile.server;

import java.io.Serializable;

/**
 * Menu counts of a workbench user (countTeacherMenu).
 */
public class AdminUserCount implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Classes of the teacher in an active state. */
	private int activeClassCount;

	public int getActiveClassCount() {
		return activeClassCount;
	}

	public void setActiveClassCount(int activeClassCount) {
		this.activeClassCount = activeClassCount;
	}
}
