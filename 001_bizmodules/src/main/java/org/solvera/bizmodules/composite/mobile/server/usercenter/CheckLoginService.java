/*
 * Tells the mobile client whether its caller is logged in and in which role, by checking two
 * session sources in turn: a student login object stored under the LOGIN_PLUGIN_SESSION_NAME
 * attribute, then the security workbench user. The reply is a map with isSuccess and, only when
 * one of the two logins is found, a nested role map holding both the role and the configured class
 * manager type.
 */
package org.solvera.bizmodules.composite.mobile.server.usercenter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 判断手机登陆的用户以哪个身份登陆（学员或管理台用户）
 */
@Service("org.solvera.bizmodules.composite.mobile.server.usercenter.CheckLoginService")
public class CheckLoginService extends DispatcherAbstractServiceImpl{

	@Autowired
	@Qualifier("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
	private IWechatService wechatService;

	@Override
	public String getServiceCode() {
		//service接口编码
		return "findUserIsLogin";
	}

	@Override
	public String getVersion() {
		//service的版本号
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		//判断用户是否已经登录
		Map<String,Object> map = new HashMap<String, Object>();
		Map<String,Object> rolemap = new HashMap<String, Object>();
		// Default reply: when neither login is found, the map holds only isSuccess=false and no
		// role entry, even though rolemap is filled below.
		map.put("isSuccess", false);
		//查询出管理员类型
		String classManagerRole = ConfigHolder.getConfigValue("org.solvera.bizmodules.composite","classmanager_user_type").toString();
		rolemap.put("classManagerRole", classManagerRole);
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		SwbAuthUser swbUser=SwbSessionUtils.getAuthUser(request);
		// The student session is checked first, so if both logins exist the role is student and
		// the workbench user is never looked up.
		if(PropertyUtil.objectNotEmpty(authUser)){//学员身份
			map.put("isSuccess", true);
			//学员用户标识字段
			rolemap.put("role", "student");
			map.put("role", rolemap);
		}else if(PropertyUtil.objectNotEmpty(swbUser)){
			// For workbench users the role text is whatever the wechat service's lookup returns
			// for the entity ID; the client can compare it with classManagerRole in the same map.
			String userType=wechatService.queryLoginUserType(swbUser.getEntityID());
			map.put("isSuccess", true);
			rolemap.put("role", userType);
			map.put("role", rolemap);
		}
		return map;
	}

}
