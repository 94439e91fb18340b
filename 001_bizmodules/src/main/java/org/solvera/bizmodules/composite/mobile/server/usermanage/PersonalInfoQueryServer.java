/*
 * Returns the stored workbench user record for the logged-in user, or throws a RuntimeException
 * when no workbench user is in the session.
 */
package org.solvera.bizmodules.composite.mobile.server.usermanage;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  获取个人信息
 */
@Service("org.solvera.bizmodules.composite.mobile.server.usermanage.PersonalInfoQueryServer")
public class PersonalInfoQueryServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ISwbUserService swbUserService;
	@Autowired
	private ITeachersService teacherService;

	@Override
	public String getServiceCode() {
		//service接口编码
		return "queryPersonalInfo";
	}

	@Override
	public String getVersion() {
		//service的版本号
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		if(authUser == null){
			throw new RuntimeException("请先登录系统");
		}
		// The lookup is by the session's swbUserId, so the reply is the full record as the user
		// service returns it. The modify service, by contrast, returns only the submitted fields.
		return swbUserService.findSwbUserById(authUser.getSwbUserId());
	}
}
