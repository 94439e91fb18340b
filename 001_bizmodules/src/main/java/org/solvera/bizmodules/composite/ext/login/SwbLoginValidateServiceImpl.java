/*
 * Decides, for the security workbench login, which roles may log in and whether a user's real type
 * matches the requested role. The real type comes from the wechat service. A class manager is
 * compared using the configured default role instead of its own type.
 */
package org.solvera.bizmodules.composite.ext.login;

import java.util.HashMap;
import java.util.Map;

import org.solvera.bizmodules.composite.CompositeConstants;
import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.core.loginvalidate.ILoginValidateService;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.ext.login.SwbLoginValidateServiceImpl")
public class SwbLoginValidateServiceImpl implements ILoginValidateService {

	@Autowired
	@Qualifier("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
	private IWechatService wechatService;
	
	@Override
	public boolean matchLoginRole(String role) {
		// Only the student role is refused; any other value, null included, is accepted.
		if(CompositeConstants.LOGIN_USER_TYPE_STUDENT.equals(role)){
			return false;
		} else{
			return true;
		}
	}

	@Override
	public Map<Boolean, String> getLoginActualRole(SwbUserEntity swbUser, String role) {
		Map<Boolean, String> resultMap = new HashMap<Boolean, String>();
		// A null or empty role skips the lookup and reports a match as admin.
		if ( role == null || "".equals(role) ) {
			resultMap.put(true, CompositeConstants.LOGIN_USER_TYPE_ADMIN);
			return resultMap;
		}
		
		String trueType = wechatService.queryLoginUserType(swbUser.getSwbUserId());
		String userType = "";
		// Example: with a true type of classManager, the config default teacher and a role of
		// teacher, the result is {true=classManager}. The map holds the real type, not the one
		// compared.
		if (CompositeConstants.LOGIN_USER_TYPE_CLASSMANAGER.equals(trueType)) {
			userType = ConfigHolder.getConfigValue(CompositeConstants.ADMIN_CONFIG_PACKAGE, CompositeConstants.CLASSMANAGER_USER_TYPE).toString();
		} else {
			userType = trueType;
		}
		
		if (userType.equals(role)) {
			resultMap.put(true, trueType);
		} else {
			resultMap.put(false, trueType);
		}
		
		return resultMap;
	}

}
