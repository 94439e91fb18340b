/*
 * Gathers portal manager statistics for the logged-in workbench user from every injected
 * IPortalStatistic bean. It returns either the merged map or the sum of its values. Each bean's
 * map is merged in list order with putAll, so a key returned by two beans keeps the later bean's
 * value.
 */
package org.solvera.bizmodules.composite.mobile.server.usercenter.managerstatistic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.statistic.loginuser.service.IPortalStatistic;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户中心-管理端的统计（网校统计）
 * @param 
 * 	isTotal当统计总数值时=1，isTotal不为1时返回各项的统计
 *  不传参数isTotal时，返回各项的统计
 */
@Service("org.solvera.bizmodules.composite.mobile.server.usercenter.managerstatistic.ManagerStatisticService")
public class ManagerStatisticService extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private List<IPortalStatistic> portalStatistic;

	@Override
	public String getServiceCode() {
		//service接口编码
		return "managerStatistic";
	}

	@Override
	public String getVersion() {
		//service的版本号
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		if(!PropertyUtil.objectNotEmpty(authUser)){
			throw new RuntimeException("请先登录系统");
		}
		String userCode = authUser.getEntityID();//合作方code
		Map<String,Integer> map = new HashMap<String, Integer>();
		// Each bean receives the entity ID, not the workbench user id, as the key to count by.
		for(IPortalStatistic bean:portalStatistic){
			map.putAll(bean.findPortalManagerStatistic(userCode));
		}
		String isTotal = request.getParameter("isTotal");
		// Only a value parsing to 1 sums; a non-numeric isTotal makes parseInt throw
		// NumberFormatException. Example: merged {a=3, b=5} with isTotal=1 returns 8.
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
