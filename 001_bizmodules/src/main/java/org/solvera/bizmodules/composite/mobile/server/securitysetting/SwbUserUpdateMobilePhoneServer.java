/*
 * Replaces the logged-in workbench user's mobile phone once the SMS code in the request matches
 * the one stored in the session by SwbUserSendPhoneCaptchaByAccount. A wrong code removes the
 * stored record, so it cannot be guessed twice, and a successful update removes it as well. An
 * expired code leaves the record in place.
 */
package org.solvera.bizmodules.composite.mobile.server.securitysetting;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.DateUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 更新手机号码的接口
 */
@Service("org.solvera.bizmodules.composite.mobile.server.securitysetting.SwbUserUpdateMobilePhoneServer")
public class SwbUserUpdateMobilePhoneServer extends DispatcherAbstractServiceImpl {

	@Autowired
	private ISwbUserService swbUserService;
	
	@Override
	public String getServiceCode() {
		return "updateMobilePhone";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// Starts as success and is overwritten on each failure path.
		ResultMessageBean resultMessage = new ResultMessageBean(true,"成功");
		try {
			//获取页面参数--验证码
			String phoneCode = request.getParameter("phoneCode");
			//获取页面参数--手机号
			String mobilePhone = request.getParameter("mobilePhone");
			//从session记录获取验证码和时间
			String randomNum = (String)request.getSession().getAttribute("phoneCodeForRecover");
			// phoneCode, mobilePhone and the stored session record must all be non-empty,
			// otherwise the reply is "数据缺失".
			if(PropertyUtil.objectNotEmpty(phoneCode) && PropertyUtil.objectNotEmpty(randomNum) && PropertyUtil.objectNotEmpty(mobilePhone)){
				//判断验证码是否正确
				String[] codeOrTime = randomNum.split("_");
				if(!phoneCode.equals(codeOrTime[0])){
					resultMessage = new ResultMessageBean(false,"验证码错误");
					// a wrong code spends it: no second guess
					request.getSession().removeAttribute("phoneCodeForRecover");
				} else { 
					//计算时间,判断验证码是否过期
					Long times = System.currentTimeMillis() - DateUtils.parseDateFromString(codeOrTime[1], "yyyy-MM-dd HH:mm").getTime();
					// Integer division rounds down: an age of 10 minutes 59 seconds gives 10,
					// which still passes, so the cut-off is just under eleven minutes after the
					// stamped minute.
					if(times/1000/60 > 10) {
						resultMessage = new ResultMessageBean(false,"验证码过期");
					} else {
						SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
						if(currentUser != null){
							String swbUserId = currentUser.getSwbUserId();
							if(!PropertyUtil.objectNotEmpty(swbUserId)){
								// This exception is caught by the outer handler and reported as
								// "数据缺失".
								throw new RuntimeException("swbUserId or mobilePhone is null!!!");
							}else{
								SwbUserEntity swbUser = swbUserService.findSwbUserById(swbUserId);
								// If no user is found for the id, the resulting exception also
								// ends in the outer "数据缺失" reply.
								swbUser.setMobilePhone(mobilePhone);
								try {
									swbUserService.updateSwbUserInfo(swbUser);
								// the code serves one change only
								request.getSession().removeAttribute("phoneCodeForRecover");
								} catch (CustomSwbUserException e) {
									e.printStackTrace();
									// A failed update returns the service's message and keeps the
									// session record, so the same code can be sent again.
									return new ResultMessageBean(false,e.getMessage());
								}
							}
						}else{
							return new ResultMessageBean(false,"请先登录系统");
						}
					}
				}
			}else{
				resultMessage = new ResultMessageBean(false,"数据缺失");
			}
		} catch (Exception e) {
			resultMessage = new ResultMessageBean(false,"数据缺失");
		}
		return resultMessage;
	}
}
