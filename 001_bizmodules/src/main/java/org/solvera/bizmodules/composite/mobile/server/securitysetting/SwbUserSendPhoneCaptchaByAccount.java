/*
 * Looks up the phone number behind an account and, if the request's session key checks out,
 * generates an SMS code, records it in the session and queues the message. When the role parameter
 * is "admin" the number comes from the first security-workbench user matching the user name; any
 * other role resolves the login account and then its base user. Both paths share the same key
 * check, session record and reply, a map with "message" and "isSuccess". The session attribute
 * "phoneCodeForRecover" written here is what SwbUserUpdateMobilePhoneServer later splits and
 * checks.
 */
package org.solvera.bizmodules.composite.mobile.server.securitysetting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.sms.send.service.ISendSms;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.safetykey.service.ISafetyKeyInHttpSession;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.securitysetting.SwbUserSendPhoneCaptchaByAccount")
public class SwbUserSendPhoneCaptchaByAccount extends DispatcherAbstractServiceImpl {

	/**
	 * 超级管理员
	 */
	private static final String ROLE_ADMIN = "admin";
	
	/**
	 * Produces the captcha for a phone and type, and queues the SMS that carries it.
	 */
	@Autowired
	@Qualifier("org.solvera.components.sms.send.service.impl.SendSmsManager")
	private ISendSms sendSms;
	
	/**
	 * Checks the caller's bskeyid against the key held in its HTTP session.
	 */
	@Autowired
	@Qualifier("org.solvera.core.safetykey.service.impl.SafetyKeyInHttpSessionImpl")
	private ISafetyKeyInHttpSession safetyKeyInHttpSession;
	
	@Autowired
	private ISwbUserService swbUserService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	
	@Override
	public String getServiceCode() {
		return "sendPhoneCaptchaByAccount";
	}

	@Override
	public String getVersion() {
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// isSuccess turns true only when addSMS reports success, and message stays empty on
		// success and also when no captcha could be made.
		boolean isSuccess = false;
		String message = "";
		String mobilePhone = "";
		String bskeyid = request.getParameter("bskeyid");
		String type = request.getParameter("type");
		String longinAccount = request.getParameter("longinAccount");
		String role = request.getParameter("role");
		//超级管理员
		if(ROLE_ADMIN.equals(role)) {
			SwbUserQuery swbUserQuery = new SwbUserQuery();
			swbUserQuery.setQueryUserName(longinAccount);
			List<SwbUserEntity> list = swbUserService.findAllList(swbUserQuery);
			//根据账号获取用户信息
			if(PropertyUtil.objectNotEmpty(list)) {
				// Only the first user returned by the name query is used, even when several match.
				mobilePhone = list.get(0).getMobilePhone();
				//手机号非空
				if (PropertyUtil.objectNotEmpty(mobilePhone)){
					//验证bskeyid
					if(!safetyKeyInHttpSession.validateKey(request.getSession(), bskeyid)){
						message = "非法调用或已超期，请重试";
					} else {
						String captcha = sendSms.generateCaptcha(mobilePhone,type);
						// Seconds are dropped, so the update service's ten-minute check counts
						// from the start of the minute in which the code was made.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						String dateStr = dateFormat.format(new Date());
						// A captcha of "-1" means no code was issued: nothing is stored or sent,
						// and the reply is isSuccess false with an empty message.
						if(!captcha.equals("-1")){
							//在session中记录验证码，用于比对
							request.getSession().setAttribute("phoneCodeForRecover", captcha + "_" + dateStr + "_" + mobilePhone);
							//发送短信验证码
							Map<String,Object> paraMap = new HashMap<String,Object>();
							// The configured product name goes into the SMS template parameters
							// beside the code.
							String productName = (String) ConfigHolder.getConfigValue("org.solvera.components.sms.send.service.impl","product_name");
							paraMap.put("code",captcha);
							paraMap.put("product", productName);
							isSuccess = sendSms.addSMS(mobilePhone,type,paraMap);
						}
					}
				} else {
					message = "手机号获取失败";
				}
			} else {
				message = "账号不存在";
			}
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("message", message);
			map.put("isSuccess", isSuccess);
			return map;
		}
		// A missing account or base user leaves mobilePhone as "", which falls through to the
		// "手机号获取失败" reply without the key being checked.
		AccountLoginBean loginAccount = accountLoginService.findAccountByLoginAccount(longinAccount);
		//根据账号获取手机号
		if(PropertyUtil.objectNotEmpty(loginAccount)){
			BaseUserBean userInfo = baseUserService.findBaseUserByAccountId(loginAccount.getAccountId());
			if(PropertyUtil.objectNotEmpty(userInfo)){
				mobilePhone = userInfo.getMobilePhone();
			}
		}
		//手机号非空
		if (PropertyUtil.objectNotEmpty(mobilePhone)){
			//验证bskeyid
			if(!safetyKeyInHttpSession.validateKey(request.getSession(), bskeyid)){
				message = "非法调用或已超期，请重试";
			}else{
				String captcha = sendSms.generateCaptcha(mobilePhone,type);
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String dateStr = dateFormat.format(new Date());
				if(!captcha.equals("-1")){
					//在session中记录验证码，用于比对
					request.getSession().setAttribute("phoneCodeForRecover", captcha + "_" + dateStr + "_" + mobilePhone);
					//发送短信验证码
					Map<String,Object> paraMap = new HashMap<String,Object>();
					String productName = (String) ConfigHolder.getConfigValue("org.solvera.components.sms.send.service.impl","product_name");
					paraMap.put("code",captcha);
					paraMap.put("product", productName);
					isSuccess = sendSms.addSMS(mobilePhone,type,paraMap);
				}
			}
		} else {
			message = "手机号获取失败";
		}
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("message", message);
		map.put("isSuccess", isSuccess);
		return map;
	}
}
