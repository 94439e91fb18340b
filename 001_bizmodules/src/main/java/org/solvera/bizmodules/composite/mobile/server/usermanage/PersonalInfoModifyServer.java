/*
 * Updates the logged-in user's nickname, sex, avatar path and birthday from request parameters.
 * The bound request object serves only as a source: its four fields are copied into a fresh entity
 * whose id comes from the session. Any other submitted field, including an id, therefore never
 * reaches updateSwbUser.
 */
package org.solvera.bizmodules.composite.mobile.server.usermanage;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  修改个人信息
 *  @param swbUserName 昵称
 *  @param sex 性别 0 保密 1 男 2 女
 *  @param imgPath 头像路径
 *  @param birthday 生日
 */
@Service("org.solvera.bizmodules.composite.mobile.server.usermanage.PersonalInfoModifyServer")
public class PersonalInfoModifyServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ISwbUserService swbUserService;
	@Autowired
	private ITeachersService teacherService;

	@Override
	public String getServiceCode() {
		//service接口编码
		return "modifyPersonalInfo";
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
		SwbUserEntity swbUser = null;
		try {
			SwbUserEntity submitted = (SwbUserEntity) HttpServletRequestUtils.paramToObj(request, SwbUserEntity.class);
			// A fresh entity means fields that are not copied stay at their defaults on the object
			// passed to the update.
			swbUser = new SwbUserEntity();
			swbUser.setSwbUserName(submitted.getSwbUserName());
			swbUser.setSex(submitted.getSex());
			swbUser.setImgPath(submitted.getImgPath());
			swbUser.setBirthday(submitted.getBirthday());
			// Taking the id from the session rather than the request keeps the update on the
			// logged-in user's own record.
			swbUser.setSwbUserId(authUser.getEntityID());
			swbUserService.updateSwbUser(swbUser);
		} catch (Exception e) {
			// Binding or update failures are wrapped as RuntimeException.
			throw new RuntimeException(e);
		}
		// Returns the partial entity that was sent to the update, not a reloaded record.
		return swbUser;
	}
}
