/*
 * Returns the mobile phone number of the account named by the "userName" parameter, under code
 * "queryMobilePhoneByUserName", version "1_5_0". It does so only when that account is the one
 * signed in to the security-workbench session. A missing login, an unknown name or a different
 * account each end in a RuntimeException. Success returns the bare phone string.
 */
package org.solvera.bizmodules.composite.mobile.server.securitysetting;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.securitysetting.SwbUserQueryMobilePhoneServer")
public class SwbUserQueryMobilePhoneServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private ISwbUserService swbUserService;

    @Override
    public String getServiceCode() {
        return "queryMobilePhoneByUserName";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
        if (currentUser == null) {
            throw new RuntimeException("请先登录系统");
        }
        String userName = request.getParameter("userName");
        // If no account matches, the null result is rejected by the check below, along with a
        // mismatched user ID.
        SwbUserEntity swbUser = swbUserService.findSwbUser(userName);
        // only the signed-in user's own number
        if (swbUser == null || !currentUser.getSwbUserId().equals(swbUser.getSwbUserId())) {
            // An unknown account and someone else's account get the same error, so the response
            // does not tell them apart.
            throw new RuntimeException("无权查看该账号的手机号");
        }
        // Returned as a plain string, not wrapped in a ResultMessageBean as the other services do.
        return swbUser.getMobilePhone();
    }
}
