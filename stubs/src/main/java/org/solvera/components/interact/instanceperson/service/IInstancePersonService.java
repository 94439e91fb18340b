// Stand-in for the platform's IInstancePersonService: the people assigned to an instance.
package org.solvera.components.interact.instanceperson.service;

public interface IInstancePersonService {

	/** Number of people assigned to the instance. */
	int findCountPersonByInstanceId(String instanceId);
}
