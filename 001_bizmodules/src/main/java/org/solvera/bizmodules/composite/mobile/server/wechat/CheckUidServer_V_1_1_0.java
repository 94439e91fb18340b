/*
 * Tells a client whether an external uid, given as request parameter "uid", is already bound, and
 * under which role. Portal accounts are checked first through the login service's account-ext
 * service, and a hit reports role "student". Otherwise back-office users are searched by uid and
 * the role comes from wechatService.queryLoginUserType for the first match. The reply has
 * isSuccess true and a role map only when a binding is found; an unbound uid returns isSuccess
 * false with no message or role.
 */
package org.solvera.bizmodules.composite.mobile.server.wechat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.applogin.service.ILoginService;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.wechat.CheckUidServer_V_1_1_0")
public class CheckUidServer_V_1_1_0 extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.applogin.service.impl.LoginServiceImpl")
	private ILoginService loginService;//用户登录Service
	
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teachersService;
	/**
	 * 管理员Service
	 */
	@Autowired
	@Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
	private ISwbUserService swbUserService;
	/**
	 * 基础服务
	 */
	@Autowired
	@Qualifier("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
	private IWechatService wechatService;
	
	@Override
	public String getServiceCode() {
		return "weChatCheckUid";
	}

	@Override
	public String getVersion() {
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> rolemap = new HashMap<String, Object>();
		map.put("isSuccess", false);
		// The configured class-manager role is read on every call and put into the role map so the
		// client can compare it with the returned role.
		String classManagerRole = ConfigHolder.getConfigValue("org.solvera.bizmodules.composite", "classmanager_user_type").toString();
		rolemap.put("classManagerRole", classManagerRole);
		String uid = request.getParameter("uid");
		// A true result counts as a portal binding and skips the back-office search entirely.
		boolean existed = loginService.getAccountExtService().isAccountExisted(uid);
		if(existed){
			rolemap.put("role", "student");
			map.put("role", rolemap);
			map.put("isSuccess", true);
			map.put("message", "已绑定");
		}else{
			//查询管理员列表是否绑定
			SwbUserQuery swbUserQuery = new SwbUserQuery();
			swbUserQuery.setQueryUid(uid);
			List<SwbUserEntity> list = swbUserService.findAllList(swbUserQuery);
			if(PropertyUtil.objectNotEmpty(list)){
				// With several back-office users on the same uid, only the first in the list
				// decides the role.
				SwbUserEntity userEntity = list.get(0);
				String userType = wechatService.queryLoginUserType(userEntity.getSwbUserId());
				rolemap.put("role", userType);
				map.put("role", rolemap);
				map.put("isSuccess", true);
				map.put("message", "已绑定");
			}
		}
		return map;
	}

}
