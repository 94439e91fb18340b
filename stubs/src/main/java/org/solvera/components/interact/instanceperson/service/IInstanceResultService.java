// Stand-in for the platform's IInstanceResultService: people's results on items.
package org.solvera.components.interact.instanceperson.service;

import java.util.List;
import java.util.Map;

import org.solvera.components.interact.instanceperson.bean.InstanceResultBean;
import org.solvera.components.interact.instanceperson.bean.InstanceResultQuery;
import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;

public interface IInstanceResultService {

	/** The first result matching item and person, or null. */
	InstanceResultBean findInstanceResult(InstanceResultQuery query);

	/** Number of results matching the query. */
	int findCountResult(InstanceResultQuery query);

	/**
	 * Creates or updates the person's result on the item, sets it finished and replaces its
	 * answers, each scored from its option. The result id is written back into the bean.
	 */
	void updateInstanceResult(List<ResultDetailBean> details, InstanceResultBean result);

	/** The row of personId when assigned to the item's instance, with the person's answers. */
	List<Map<String, Object>> findReportExcelByPerson(String instanceItemId, String personId);
}
