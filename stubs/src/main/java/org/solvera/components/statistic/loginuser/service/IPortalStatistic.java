// Stand-in for the platform's IPortalStatistic: one module's counts for the user centre.
package org.solvera.components.statistic.loginuser.service;

import java.util.Map;

public interface IPortalStatistic {

	/** Counts of a portal user (base user id), by name. */
	Map<String, Integer> findPortalUserStatistic(String userId);

	/** Counts of a workbench user (swbUserId), by name. */
	Map<String, Integer> findPortalManagerStatistic(String managerId);
}
