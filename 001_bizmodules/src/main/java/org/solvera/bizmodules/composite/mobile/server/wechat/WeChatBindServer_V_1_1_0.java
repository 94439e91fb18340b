/*
 * Binds an external uid to an account chosen by the account name and password sent in the request,
 * so no prior session is needed. The "role" parameter picks the store: "student" or an empty role
 * uses portal account-login records and saves a new third-party login through userLoginService,
 * while any other value uses back-office users and writes the uid fields onto their SwbUserEntity.
 * Each path checks that the account exists, the password matches and no binding exists before
 * writing. The reply uses the key "success", not "isSuccess", and on success carries a role map
 * with the bound role and the configured class-manager role.
 */
package org.solvera.bizmodules.composite.mobile.server.wechat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.applogin.bean.AccessUser;
import org.solvera.components.applogin.service.ILoginService;
import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The bean name uses a package path different from this class's own package, so lookups by name
 * need this exact string.
 */
@Service("org.solvera.services.klxelearning.mobile.server.wechat.bind.WeChatBindServer_V_1_1_0")
public class WeChatBindServer_V_1_1_0 extends DispatcherAbstractServiceImpl {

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
	@Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
	private IAccountService accountService;
	/**
	 * 基础服务
	 */
	@Autowired
	@Qualifier("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
	private IWechatService wechatService;
	
	@Override
	public String getServiceCode() {
		return "wechatBind";
	}

	@Override
	public String getVersion() {
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> rolemap = new HashMap<String, Object>();
		// Read before any check so the role map carries it in the success replies and in the
		// role-mismatch reply.
		String classManagerRole = ConfigHolder.getConfigValue("org.solvera.bizmodules.composite", "classmanager_user_type").toString();
		rolemap.put("classManagerRole", classManagerRole);
		map.put("success", false);
		String role = request.getParameter("role");
		AccessUser accessUser = new AccessUser();
        try
        {
        	accessUser = (AccessUser) HttpServletRequestUtils.paramToObj(request, AccessUser.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            map.put("message", "系统报错");
            return map;
        }
        // An absent or empty role is treated the same as "student".
        if ("student".equals(role) || !PropertyUtil.objectNotEmpty(role)) {//学生
        	 String password = accessUser.getPassword();
        	 // The bind account resolves to an account id whose login records are listed next; no
        	 // records means the account does not exist.
        	 LoginAuthBean loginInfo = userLoginService.getLoginInfo(accessUser.getBindAccount());
        	 // 查询当前用户id对应的账号
        	 AccountLoginQuery loginQuery = new AccountLoginQuery();
        	 loginQuery.setQueryAccountId(loginInfo.getAccountId());
        	 List<AccountLoginBean> loginList = accountLoginService.findAccountLoginList(loginQuery);
        	 if (!PropertyUtil.objectNotEmpty(loginList)) {
 			   map.put("success", false);
 			   map.put("message", "账号不存在，请重试");
        	   return map;
			}
        	 // Records are scanned in list order: a login-way "5" record, the value given to
        	 // accessType "wx" below, returns the already-bound failure at once, and the password
        	 // is compared with the stored account password only for records with login way "1".
        	 for (AccountLoginBean loginBean : loginList) {
       			if ("5".equals(loginBean.getLoginWay())) {
       				  map.put("message", "绑定账号失败，该账号已绑定其他微信，请重试");
       				  return map;
				}else if ("1".equals(loginBean.getLoginWay())) {
					   AccountBean accountBean = accountService.findAccountById(loginBean.getAccountId());
					   if (!accountBean.getPassword().equals(password)) {
						      map.put("message", "密码错误，请重试");
						      return map;
					}
				}
			 }
        	String accessType = accessUser.getAccessType();
    		String loginWay = "";
    		if ("wx".equals(accessType)) {
    			loginWay="5";
    		}
    		// The bind account name from the request takes the position where AutoBindServer
    		// passes the session user name.
    		OuterPlatformUserInfo authUserInfo = new OuterPlatformUserInfo(accessUser.getUid(), accessUser.getNickName(), null, loginWay,accessUser.getBindAccount());
        	try {
				userLoginService.save3rdPlatformUser(authUserInfo);
			} catch (Exception e) {
				e.printStackTrace();
			    map.put("message", "系统报错");
				return map;
			}
        	// Success is set only after the save returns; the reply then falls through to the
        	// final return.
        	map.put("success", true);
        	map.put("message", "绑定成功");
        	rolemap.put("role", "student");
        	map.put("role", rolemap);
		}else{//老师或管理员
			//查询老师列表是否绑定
			String password = accessUser.getPassword();
			// Looks up the back-office user by the submitted account name; an empty result means
			// the account does not exist.
			SwbUserEntity swb = swbUserService.findSwbUser(accessUser.getBindAccount());
			if (!PropertyUtil.objectNotEmpty(swb)) {
				 map.put("success", false);
				 map.put("message", "账号不存在，请重试");
	        	 return map;
			}else{
				if (!swb.getPassword().equals(password)) {
					map.put("success", false);
					map.put("message", "密码错误，请重试");
		        	return map;
				}else{
					if (PropertyUtil.objectNotEmpty(swb.getUnionId())) {
						map.put("success", false);
						map.put("message", "绑定账号失败，该账号已绑定其他微信，请重试");
						return map;
					}else{
						String userType = wechatService.queryLoginUserType(swb.getSwbUserId());
						// The stored user type must equal the requested role, except that a stored
						// type of "classManager" also accepts a role equal to the configured
						// class-manager value; for example, type "classManager" with role set to
						// that configured value binds, and the reply echoes the requested role.
						if (userType.equals(role) || ("classManager".equals(userType) && classManagerRole.equals(role))) {
							SwbUserEntity swbUser = new SwbUserEntity();
							swbUser.setSwbUserId(swb.getSwbUserId());
							swbUser.setUnionId(accessUser.getUid());
							swbUser.setOpenId(accessUser.getOpenId());
							swbUser.setHeadPhoneLink(accessUser.getHeadImgUrl());
							try {
								swbUserService.updateSwbUser(swbUser);
							} catch (CustomSwbUserException e) {
								e.printStackTrace();
								map.put("message", "系统报错");
								return map;
							}
							
							map.put("success", true);
							map.put("message", "绑定成功");
							 rolemap.put("role", role);
				        	 map.put("role", rolemap);
				        	 return map;
						}else{
							map.put("success", false);
							map.put("message", "绑定失败");
							// On a role mismatch the reply carries the stored user type so the
							// client can learn the account's actual role.
							rolemap.put("role", userType);
				        	map.put("role", rolemap);
				        	return map;
						}
					}
				}
			}
		}
		// Reached only from the student path; every back-office branch returns earlier.
		return map;
	}

}
