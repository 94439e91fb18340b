/*
 * Dispatcher service under code "managerNotifyDelete", version "1_0_0", that hides notifications
 * for the user signed in to the security-workbench session. doProcess reads that user from the
 * session. It passes every "mesNotifyId" request value and the user's entity ID to the notify
 * record service's visibility update, then returns a result bean.
 */
package org.solvera.bizmodules.composite.mobile.server.message.manager.notifydelete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.message.exception.MessageException;
import org.solvera.components.message.notifyrecord.service.INotifyRecordService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.manager.notifydelete.NotifyDeleteServer")
public class NotifyDeleteServer extends DispatcherAbstractServiceImpl {


    @Autowired
    private INotifyRecordService notifyRecordService;

    @Override
    public String getServiceCode() {
        return "managerNotifyDelete";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        // Without a session user the call ends in a RuntimeException before any record is touched.
        if(!PropertyUtil.objectNotEmpty(authUser)){
            throw new RuntimeException("请先登录系统");
        }
        // Success is set first. Only a MessageException replaces it, with a failure bean that
        // carries the exception's message, so the client gets a result rather than an error.
        ResultMessageBean message= new ResultMessageBean(true, "删除成功");
        try {
            // getParameterValues gives null when no "mesNotifyId" is sent. Otherwise the array,
            // which may hold several IDs, is handed over as it is.
            notifyRecordService.updateNotifyVisible(request.getParameterValues("mesNotifyId"), authUser.getEntityID());
        } catch (MessageException e) {
            e.printStackTrace();
            message= new ResultMessageBean(false, e.getMessage());
        }
        return message;
    }
}
