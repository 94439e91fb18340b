/*
 * User-side counterpart of the manager delete service, under code "userNotifyDelete". It hides the
 * given notifications for the portal user instead of the security-workbench session user. The
 * current user comes from PortalUserHolder, and the "mesNotifyId" values plus that user's entity
 * ID go to updateNotifyVisible. The outcome is a result bean.
 */
package org.solvera.bizmodules.composite.mobile.server.message.user.notifydelete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.message.exception.MessageException;
import org.solvera.components.message.notifyrecord.service.INotifyRecordService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.user.notifydelete.NotifyDeleteServer")
public class NotifyDeleteServer extends DispatcherAbstractServiceImpl {


    @Autowired
    private INotifyRecordService notifyRecordService;

    @Override
    public String getServiceCode() {
        return "userNotifyDelete";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        // If the portal user lookup returns null, the call ends with a RuntimeException and
        // nothing is updated.
        if (currentUser == null) {
            throw new RuntimeException("请先登录系统");
        }
        // Only a MessageException becomes a failure bean with its message. Otherwise this preset
        // success bean is returned.
        ResultMessageBean message= new ResultMessageBean(true, "删除成功");
        try {
            notifyRecordService.updateNotifyVisible(request.getParameterValues("mesNotifyId"), currentUser.getEntityID());
        } catch (MessageException e) {
            e.printStackTrace();
            message= new ResultMessageBean(false, e.getMessage());
        }
        return message;
    }
}
