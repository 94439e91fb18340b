/*
 * Answers with a bare Boolean whether the signed-in user already has an external binding. Unlike
 * the bind service, the back-office session is checked before the portal session. A back-office
 * user counts as bound when its stored unionId is non-empty, and a portal user when any of its
 * account-login records has login way "5". With no usable session an exception is thrown instead
 * of returning false.
 */
package org.solvera.bizmodules.composite.mobile.server.wechat;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.wechat.CheckWxServer_V_1_1_0")
public class CheckWxServer_V_1_1_0 extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
	private ISwbUserService swbUserService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	/**
	 * 账号管理Service
	 */
	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;
	/**
	 * 基础服务
	 */
	@Autowired
	@Qualifier("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
	private IWechatService wechatService;
	
	@Override
	public String getServiceCode() {
		return "checkWxBind";
	}

	@Override
	public String getVersion() {
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// Stays false unless one of the checks below finds a binding.
		boolean flag = false;
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        if (PropertyUtil.objectNotEmpty(authUser))
        {
        	SwbUserEntity swb = swbUserService.findSwbUserById(authUser.getEntityID());
        	// Reads the stored user again instead of trusting the session object, so the answer
        	// reflects the latest saved unionId.
        	if(PropertyUtil.objectNotEmpty(swb.getUnionId()))
        	{
        		flag=true;
        	}
        }
        else if (PropertyUtil.objectNotEmpty(currentUser))
		{
        	BaseUserBean baseUser = baseUserService.findBaseUserById(currentUser.getEntityID());
        	//判断该账号是否已绑定微信
        	AccountLoginQuery loginQuery = new AccountLoginQuery();
        	loginQuery.setQueryAccountId(baseUser.getAccountId());
        	List<AccountLoginBean> loginList = accountLoginService.findAccountLoginList(loginQuery);
        	// The loop does not stop at the first match; later records cannot turn a true result
        	// back to false.
        	for (AccountLoginBean loginBean : loginList) {
        		if ("5".equals(loginBean.getLoginWay())) {
        			flag=true;
				}
			}
        	
		}else{
			// Raised when objectNotEmpty accepts neither session user, the same login-required
			// failure the bind service uses.
			throw new RuntimeException("请先登录系统");
		}
		return flag;
	}

}
