/*
 * Builds portal statistics for a given user by counting that user's interaction instances.
 * findPortalUserStatistic builds a query from the user id, the not-in result state and the ended
 * and in-progress item states, then stores the service's count under "totalItem".
 * findPortalManagerStatistic returns an empty map for any manager id.
 */
package org.solvera.bizmodules.trainingreq.module.statistic.impl;

import java.util.HashMap;
import java.util.Map;

import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.statistic.loginuser.service.IPortalStatistic;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.trainingreq.module.statistic.impl.TrainingAllStatisticImpl")
public class TrainingAllStatisticImpl implements IPortalStatistic {
	@Autowired
	@Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
	private IInstanceItemService instanceItemService;

	@Override
	public Map<String, Integer> findPortalUserStatistic(String userId) {
		Map<String, Integer> map = new HashMap<>();

		InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
		//用户id
		instanceItemQuery.setQueryUserId(userId);
		//结果状态码
		instanceItemQuery.setQueryIersonItemState(InteractConstants.INSTANCE_RESULT_STATE_NOT_IN);
		//互动状态：已结束,进行中
		instanceItemQuery.setQueryItemState(new Integer[]{InteractConstants.INSTANCE_ITEM_STATE_END,InteractConstants.INSTANCE_ITEM_STATE_ING});
		//完成期互动
		int recordTotal = instanceItemService.findMyInstanceByUser(instanceItemQuery);
		map.put("totalItem",recordTotal);

		return map;
	}

	@Override
	public Map<String,Integer> findPortalManagerStatistic(String managerId) {
		return new HashMap<>();
	}
}
