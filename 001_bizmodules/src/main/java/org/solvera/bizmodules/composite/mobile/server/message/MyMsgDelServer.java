/*
 * Handles the delMyPrivateMsg service by marking the given message ids as not shown for the
 * current user.
 */
package org.solvera.bizmodules.composite.mobile.server.message;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.message.messagerecord.service.IMessageRecordService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.MyMsgDelServer")
public class MyMsgDelServer extends DispatcherAbstractServiceImpl{

    @Autowired
    private IMessageRecordService msgRecordService;

    @Override
    public String getServiceCode() {
        return "delMyPrivateMsg";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Values of every ids parameter; this is null when none is sent, and it is passed on
        // unchanged.
        String[] ids=request.getParameterValues("ids");
        CompositeUser currentUser = CurrentRequestUserUtils.getCurrentUser(request);
        // Nothing here catches exceptions: a failure in the user lookup or the update propagates
        // to the dispatcher, and success is returned only when both complete.
        msgRecordService.updateMyMsgNotShow(null, ids, currentUser.getUserId());
        return new ResultMessageBean(true,"删除成功");
    }

}
