// Stand-in for the platform's IInstanceService: surveys and class evaluations.
package org.solvera.components.interact.instance.service;

import java.util.List;

import org.solvera.components.interact.instance.bean.InstanceBean;
import org.solvera.components.interact.instance.bean.InstanceQuery;

public interface IInstanceService {

	/** Instances matching the query's code and source code; writes the total count into the query. */
	List<InstanceBean> findInstanceList(InstanceQuery query);

	/** The instance, or null. */
	InstanceBean findInstanceById(String instanceId);
}
