/*
 * Resets an account password after checking an SMS code that SwbUserSendPhone stored in the
 * session attribute "phoneCodeForRecover". doProcess first checks the submitted code, the phone
 * number and the code's age against that attribute. It then requires a password and a phone, finds
 * the account by phone, sets the new password and saves it. Every outcome is a ResultMessageBean,
 * and only the save is guarded by a catch, so a sendPhoneCaptcha call must come first in the same
 * session.
 */
package org.solvera.bizmodules.composite.mobile.server.securitysetting;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.DateUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.securitysetting.SwbUserResetPasswordServer")
public class SwbUserResetPasswordServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private ISwbUserService swbUserService;

    @Override
    public String getServiceCode() {
        return "resetSwbUserPassword";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String mobilePhone = request.getParameter("mobilePhone");
        String phoneCode = request.getParameter("phoneCode");
        String password = request.getParameter("password");

        // Stays false unless the code matches, the phone matches and the code is at most ten
        // minutes old. message holds the reason shown on failure.
        boolean isSuccess = false;
        String message = "验证码错误";
        // stored as "<code>_<yyyy-MM-dd HH:mm>_<mobilePhone>"; the code is valid for 10 minutes
        String randomNum=(String)request.getSession().getAttribute("phoneCodeForRecover");
        // All three values must be present. Otherwise the generic code error is returned and the
        // session code is kept.
        if(PropertyUtil.objectNotEmpty(phoneCode) && PropertyUtil.objectNotEmpty(randomNum) && PropertyUtil.objectNotEmpty(mobilePhone)){
            String[] codeOrTime = randomNum.split("_");
            // Splitting on "_" gives code, send time and phone. The phone must equal the request's
            // mobilePhone, so a code sent to one number cannot reset the account of another. The
            // length check guards index 2.
            if(phoneCode.equals(codeOrTime[0]) && codeOrTime.length > 2 && mobilePhone.equals(codeOrTime[2])){
                // Milliseconds since the send time. The stored time only has minute precision, so
                // the code's real age can be up to a minute more than this.
                Long times = (System.currentTimeMillis() - DateUtils.parseDateFromString(codeOrTime[1],"yyyy-MM-dd HH:mm").getTime());
                // Integer division rounds down to whole minutes: 659000 ms gives 10 and passes,
                // while 660000 ms gives 11 and is expired.
                if((times / 1000 / 60)>10){
                    message = "验证码过期";
                }else{
                    isSuccess = true;
                    message = "验证码正确";
                }
            }else{
                message = "验证码错误";
                // a wrong code spends it: no second guess
                request.getSession().removeAttribute("phoneCodeForRecover");
            }
        }else{
            message = "验证码错误";
        }

        // The code checks come before the password checks, so an empty password is reported only
        // after the code has passed.
        if(!isSuccess){
            return new ResultMessageBean(false, message);
        }
        if (!PropertyUtil.objectNotEmpty(password)){
            return new ResultMessageBean(false, "密码不能为空");
        }
        if (!PropertyUtil.objectNotEmpty(mobilePhone)){
            return new ResultMessageBean(false, "手机号不能为空");
        }
        // The account is looked up by the verified phone number, not by a login name.
        SwbUserEntity swbUser = swbUserService.findSwbUserByMobilePhone(mobilePhone);
        if( PropertyUtil.objectNotEmpty(swbUser)){
            // the code serves one reset only
            request.getSession().removeAttribute("phoneCodeForRecover");
            swbUser.setPassword(password);
            try {
                // The code has already been removed from the session at this point, so if the
                // update fails the user must request a new code.
                swbUserService.updateSwbUser(swbUser);
            }catch (Exception e){
                e.printStackTrace();
                return new ResultMessageBean(false, "系统出错");
            }
            return new ResultMessageBean(true,"修改成功");
        } else{
            // No account has this phone. The session code is left in place.
            return new ResultMessageBean(false,"通过手机号未查询到账号");
        }
    }
}
