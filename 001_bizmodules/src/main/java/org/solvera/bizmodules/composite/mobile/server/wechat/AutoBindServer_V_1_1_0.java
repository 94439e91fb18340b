/*
 * Binds an external-platform uid, sent in the request parameters, to whichever user is already
 * signed in, and answers with a map holding isSuccess and a message. A portal session takes
 * precedence: the uid is stored as a new account-login record through userLoginService. Otherwise
 * a back-office session stores the uid, openId and head image link on that user's SwbUserEntity.
 * Both branches first refuse when the signed-in account already has a binding or when the uid is
 * already bound to someone else, so this service writes a binding only when neither side has one.
 */
package org.solvera.bizmodules.composite.mobile.server.wechat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.applogin.bean.AccessUser;
import org.solvera.components.applogin.service.ILoginService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.wechat.AutoBindServer_V_1_1_0")
public class AutoBindServer_V_1_1_0 extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
	private ISwbUserService swbUserService;
	
	@Autowired
	@Qualifier("org.solvera.components.applogin.service.impl.LoginServiceImpl")
	private ILoginService loginService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
	private IUserLoginService userLoginService;
	/**
	 * 账号管理Service
	 */
	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	/**
	 * 基础服务
	 */
	@Autowired
	@Qualifier("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
	private IWechatService wechatService;
	
	@Override
	public String getServiceCode() {
		return "wxAutoBind";
	}

	@Override
	public String getVersion() {
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Defaults to failure so every early return below reports isSuccess false unless a branch
		// has set it to true.
		map.put("isSuccess", false);
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		// Either session is enough; with neither, the request fails with an exception rather than
		// with a reply map.
		if(authUser == null && currentUser == null){
			throw new RuntimeException("请先登录系统");
		}
		AccessUser accessUser = new AccessUser();
        try
        {
        	// Copies request parameters onto an AccessUser; any conversion error is reported as a
        	// generic system error in the map.
        	accessUser = (AccessUser) HttpServletRequestUtils.paramToObj(request, AccessUser.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            map.put("message", "系统报错");
            return map;
        }
        // Checked before the back-office session, so a request carrying both sessions binds the
        // portal account.
        if (PropertyUtil.objectNotEmpty(currentUser)) {//已登录
			//判断该账号是否绑定微信
        	BaseUserBean baseUser = baseUserService.findBaseUserById(currentUser.getEntityID());
        	AccountLoginQuery loginQuery = new AccountLoginQuery();
        	loginQuery.setQueryAccountId(baseUser.getAccountId());
        	// Lists every login record of the signed-in account, so the loop below can look for an
        	// existing binding.
        	List<AccountLoginBean> loginList = accountLoginService.findAccountLoginList(loginQuery);
        	for (AccountLoginBean loginBean : loginList) {
        		// Login way "5" is the value this code assigns to accessType "wx" further down, so
        		// any such record means the account already has a binding.
        		if ("5".equals(loginBean.getLoginWay())) {
        			map.put("message", "绑定账号失败，该账号已绑定其他微信，请重试");
        			return map;
				}
			}
        	//且查询微信号是否已经绑定
        	AccountLoginQuery logQuery = new AccountLoginQuery();
        	// Looks up login records whose login account equals the uid; any result means the uid
        	// already belongs to some account.
        	logQuery.setQueryLoginAccont(accessUser.getUid());
        	List<AccountLoginBean> logList = accountLoginService.findAccountLoginList(logQuery);
        	if (PropertyUtil.objectNotEmpty(logList)) {
        		map.put("message", "绑定账号失败，该微信已绑定其他账号，请重试");
        		return map;
			}
    		
    		String accessType = accessUser.getAccessType();
    		// Any accessType other than "wx" leaves the login way empty, and the record is still
    		// saved with that empty value.
    		String loginWay = "";
    		if ("wx".equals(accessType)) {
				loginWay="5";
			}
        	// The uid, nickname, login way and current portal user name are passed along; the
        	// third argument is null.
        	OuterPlatformUserInfo authUserInfo = new OuterPlatformUserInfo(accessUser.getUid(), accessUser.getNickName(), null, loginWay,currentUser.getUserName());
        	try {
				userLoginService.save3rdPlatformUser(authUserInfo);
				map.put("isSuccess", true);
				map.put("message", "成功");
			} catch (Exception e) {
				  e.printStackTrace();
				  map.put("message", "系统报错");
			}
		}else if (PropertyUtil.objectNotEmpty(authUser)){//后台
			SwbUserEntity swbUser = swbUserService.findSwbUserById(authUser.getEntityID());
			// A non-empty unionId on the freshly loaded back-office user is treated as an existing
			// binding.
			if(PropertyUtil.objectNotEmpty(swbUser.getUnionId())){
				map.put("message", "绑定账号失败，该账号已绑定其他微信，请重试");
				return map;
			}else{
				SwbUserQuery swbQuery = new SwbUserQuery();
				// Searches back-office users by uid; any match means the uid is already bound to
				// another back-office user.
				swbQuery.setQueryUid(accessUser.getUid());
				List<SwbUserEntity> findAllList = swbUserService.findAllList(swbQuery);
				if(PropertyUtil.objectNotEmpty(findAllList)){
					map.put("message", "绑定账号失败，该微信已绑定其他账号，请重试");
					return map;
				}else{
					// Built with only the user id and the bound fields (uid as unionId, openId,
					// head image link) and handed to updateSwbUser.
					SwbUserEntity swb = new SwbUserEntity();
					swb.setSwbUserId(authUser.getEntityID());
					swb.setUnionId(accessUser.getUid());
					swb.setOpenId(accessUser.getOpenId());
					swb.setHeadPhoneLink(accessUser.getHeadImgUrl());
					try{
						swbUserService.updateSwbUser(swb);
						 map.put("isSuccess", true);
						 map.put("message", "绑定成功");
						 return map;
					}catch(Exception e){
						map.put("message", "系统报错");
						return map;
					}
					
				}
			}
		}else{
			// Reached only when objectNotEmpty rejects both session users even though at least one
			// of them was non-null.
			map.put("message", "绑定失败");
		}
		return map;
	}

}
