/*
 * Student-side counterpart of the manager statistic service. It merges findPortalUserStatistic
 * results from every IPortalStatistic bean for the current portal user, with later beans
 * overwriting duplicate keys. It returns the map, or with isTotal=1 the sum of its values.
 */
package org.solvera.bizmodules.composite.mobile.server.usercenter.userstatistic;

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

/**
 * 学员用户角色下的统计数值
 * @param isTotal当统计总数值时=1，isTotal不为1时返回各项的统计
 *  不传参数isTotal时，返回各项的统计
 */
@Service("org.solvera.bizmodules.composite.mobile.server.usercenter.userstatistic.UserStatisticService")
public class UserStatisticService extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private List<IPortalStatistic> portalStatistic;

	@Override
	public String getServiceCode() {
		//service接口编码
		return "userStatistic";
	}

	@Override
	public String getVersion() {
		//service的版本号
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// There is no explicit login check; the user comes from PortalUserHolder, and its entity
		// ID is what each bean receives.
		String userId = PortalUserHolder.getCurrentUser(request).getEntityID();//会员或者用户code
		Map<String,Integer> map = new HashMap<String, Integer>();
		for(IPortalStatistic bean:portalStatistic){
			map.putAll(bean.findPortalUserStatistic(userId));
		}
		String isTotal = request.getParameter("isTotal");
		// Same rule as the manager service: a non-numeric value throws NumberFormatException, and
		// for example {x=2, y=0, z=4} with isTotal=1 sums to 6.
		if(PropertyUtil.objectNotEmpty(isTotal)&&1==Integer.parseInt(isTotal)){
			int total=0;
			for(String key:map.keySet()){
				total+=map.get(key);
			}
			return total;
		}
		return map;
	}
}
