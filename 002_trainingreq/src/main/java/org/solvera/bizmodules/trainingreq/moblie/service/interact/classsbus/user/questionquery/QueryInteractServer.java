/*
 * Serves the logged-in trainee's list of question-type interaction items. Request parameters are
 * bound into an InstanceItemQuery, and the user id and item type are then forced onto it. The item
 * service's mobile lookup result is attached to that same query object, which becomes the
 * response.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.user.questionquery;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.trainingreq.moblie.service.interact.IneractNamingStrategy;
import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/** 
 * @Description 班级学员查看数据接口
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.user.questionquery.QueryInteractServer")
public class QueryInteractServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
	private IInstanceItemService instanceItemService;
	@Override
	public String getServiceCode() {
		return "findInteractlist";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
		try {
			// Binding comes first so that the two setters below overwrite whatever the request
			// supplied for user id and item type. The query therefore always uses the session
			// user's id and the question type, whatever parameters are sent.
			instanceItemQuery = (InstanceItemQuery) HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);
			// Needs a logged-in user under LOGIN_PLUGIN_SESSION_NAME; without one, getEntityID
			// fails and the catch below rethrows it.
			IAuthenticatedUser thisUser =   (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");  // 当前登录人员
			instanceItemQuery.setQueryUserId(thisUser.getEntityID());
			instanceItemQuery.setQueryItemType(InteractConstants.ITEM_ITEM_TYPE_QUESTION);
			// The response is the query object itself, carrying both the filters actually applied
			// and resultList.
			instanceItemQuery.setResultList(instanceItemService.findMobileInstanceItemBus(instanceItemQuery));
			return instanceItemQuery;
		} catch (Exception e) {
			// Every failure, checked or unchecked, is rethrown wrapped in a RuntimeException, so
			// the caller gets an exception and no partial query object.
			throw  new RuntimeException(e);
		} 
	}

	
	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return IneractNamingStrategy.getBasicPropertyNamingStrategy();
	}
	
}
