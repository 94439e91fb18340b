/*
 * Lets the logged-in workbench user set a new password after giving the current one. It resolves
 * the session user, rejects an empty new password, compares the stored password with oldPassword,
 * then saves through updateSwbUser.
 */
package org.solvera.bizmodules.composite.mobile.server.securitysetting;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 登录密码设置的接口
 */
@Service("org.solvera.bizmodules.composite.mobile.server.securitysetting.SwbUserUpdatePasswordServer")
public class SwbUserUpdatePasswordServer extends DispatcherAbstractServiceImpl {

	@Autowired
	private ISwbUserService swbUserService;
	
	@Override
	public String getServiceCode() {
		return "updateSwbUserPassword";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		if(currentUser != null){
			String swbUserId = currentUser.getSwbUserId();
			if(!PropertyUtil.objectNotEmpty(swbUserId)){
				// Unlike the mobile-phone service, nothing here catches this exception, so it
				// leaves doProcess.
				throw new RuntimeException("swbUserId is null!!!");
			}else{
				SwbUserEntity swbUser = swbUserService.findSwbUserById(swbUserId);
				String password = request.getParameter("oldPassword");
				String newpassword = request.getParameter("newPassword");
				// The new password is checked before the old one, so an empty new password is
				// reported even when the old one is also wrong.
				if(!PropertyUtil.objectNotEmpty(newpassword))
					return new ResultMessageBean(false,"新密码不能为空");
				// A missing oldPassword parameter is null, which never equals a stored password,
				// so the reply is "旧密码错误".
				if(!swbUser.getPassword().equals(password))
					return new ResultMessageBean(false,"旧密码错误");
				swbUser.setPassword(newpassword);
				try {
					swbUserService.updateSwbUser(swbUser);
				} catch (CustomSwbUserException e) {
					e.printStackTrace();
					// Only CustomSwbUserException becomes a reply carrying its message; any other
					// exception from the update propagates.
					return new ResultMessageBean(false,e.getMessage());
				}
				// Success is reported with an empty message.
				return new ResultMessageBean(true,"");
			}
		}else{
			return new ResultMessageBean(false,"请先登录系统");
		}
	}
}
