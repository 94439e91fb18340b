/*
 * Merges the statistic counts that every injected IPortalStatistic bean reports for the current
 * portal user, and returns the merged map or, on request, the sum of its counts.
 */
package org.solvera.bizmodules.composite.mobile.server.usercenter.statistic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.statistic.loginuser.service.IPortalStatistic;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.usercenter.statistic.UserStatisticService")
public class UserStatisticService extends DispatcherAbstractServiceImpl {

	@Autowired
	private List<IPortalStatistic> portalStatistic;

	@Override
	public String getServiceCode() {

		return "userStatistic";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String userId = PortalUserHolder.getCurrentUser(request).getEntityID();
		Map<String, Integer> map = new HashMap<String, Integer>();
		// putAll lets a bean later in the list overwrite a key already set by an earlier one, so
		// each key counts once.
		for (IPortalStatistic bean : portalStatistic) {
			map.putAll(bean.findPortalUserStatistic(userId));
		}
		String isTotal = request.getParameter("isTotal");
		// Only a value parsing to 1 asks for the sum, e.g. {a=3, b=4} gives 7; a non-numeric value
		// makes parseInt throw NumberFormatException.
		if(PropertyUtil.objectNotEmpty(isTotal)&&1==Integer.parseInt(isTotal)){
			int total = 0;
			for(String key:map.keySet()){
				total += map.get(key);
			}
			return total;
		}
		return map;
	}
}
