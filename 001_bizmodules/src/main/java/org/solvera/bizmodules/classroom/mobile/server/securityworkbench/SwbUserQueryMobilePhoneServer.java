package org.solvera.bizmodules.classroom.mobile.server.securityworkbench;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.securityworkbench.SwbUserQueryMobilePhoneServer")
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
        //用户账号
        String userName = request.getParameter("userName");
        //查询用户的手机号码
        SwbUserEntity swbUser = swbUserService.findSwbUser(userName);

        String mobilePhone = swbUser.getMobilePhone();

        return mobilePhone;
    }
}
