/*
 * Sends an SMS verification code to the phone of the account named by "longinAccount", under code
 * "sendPhoneCaptcha". It looks up the account, checks the "bskeyid" safety key against the session
 * and asks the SMS manager for a code. It records the code in the session as "phoneCodeForRecover"
 * with the send time and phone, then sends the SMS with the code and the configured product name.
 * SwbUserResetPasswordServer reads that attribute later, so the format written here must match how
 * it parses it. The reply is a result bean whose flag is the send result.
 */
package org.solvera.bizmodules.composite.mobile.server.securitysetting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.sms.send.service.ISendSms;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.safetykey.service.ISafetyKeyInHttpSession;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.securitysetting.SwbUserSendPhone")
public class SwbUserSendPhone extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.sms.send.service.impl.SendSmsManager")
    private ISendSms sendSms;

    @Autowired
    @Qualifier("org.solvera.core.safetykey.service.impl.SafetyKeyInHttpSessionImpl")
    private ISafetyKeyInHttpSession safetyKeyInHttpSession;

    @Autowired
    private ISwbUserService swbUserService;

    @Override
    public String getServiceCode() {
        return "sendPhoneCaptcha";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Stays false on every path except a completed addSMS call. message stays empty once the
        // key is valid, so a failed send returns false with an empty message.
        boolean isSuccess = false;
        String message = "";

        String bskeyid = request.getParameter("bskeyid");
        String type = request.getParameter("type");
        String longinAccount = request.getParameter("longinAccount");
        SwbUserEntity swbUser = swbUserService.findSwbUser(longinAccount);
        // An unknown account gives a null phone and is reported the same way as an account with no
        // phone.
        String mobilePhone= swbUser != null ? swbUser.getMobilePhone() : null;
        if (PropertyUtil.objectNotEmpty(mobilePhone)) {
            // The safety key is checked only after a phone is found. An invalid or expired key
            // stops the call before any code is generated.
            if (!safetyKeyInHttpSession.validateKey(request.getSession(),bskeyid)) {
                message = "非法调用或已超期，请重试";
            } else {
                String captcha = sendSms.generateCaptcha(mobilePhone,type);
                // Minute-precision timestamp in the same pattern the reset service parses.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = dateFormat.format(new Date());
                // When generateCaptcha returns "-1", nothing is stored or sent and the reply is a
                // failure.
                if(!captcha.equals("-1")){
                    // Overwrites any earlier code in this session, so only the latest code is
                    // accepted. The underscores separate the fields the reset service splits on.
                    request.getSession().setAttribute("phoneCodeForRecover",captcha+"_"+dateStr+"_"+mobilePhone);
                    Map<String, Object> paraMap = new HashMap<String, Object>();
                    // The product name comes from the SMS module config. It is passed as the
                    // "product" template parameter next to "code".
                    String productName = (String) ConfigHolder.getConfigValue("org.solvera.components.sms.send.service.impl","product_name");
                    paraMap.put("code", captcha);
                    paraMap.put("product", productName);
                    // The send result alone decides success. The session code is already stored
                    // even if sending fails.
                    isSuccess = sendSms.addSMS(mobilePhone,type,paraMap);
                }
            }
        } else {
            message = "手机号获取失败";
        }
        return new ResultMessageBean(isSuccess, message);
    }
}
