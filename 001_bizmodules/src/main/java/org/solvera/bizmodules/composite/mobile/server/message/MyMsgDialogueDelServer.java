/*
 * Handles the delMyMsgDialogue service by marking the given dialogue ids as not shown for the
 * current user.
 */
package org.solvera.bizmodules.composite.mobile.server.message;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.message.messagedialogue.service.IMessageDialogueService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 清空我的消息会话
 */
@Service("org.solvera.bizmodules.composite.mobile.server.message.MyMsgDialogueDelServer")
public class MyMsgDialogueDelServer extends DispatcherAbstractServiceImpl {
    @Autowired
    private IMessageDialogueService msgDialogueService;

    @Override
    public String getServiceCode() {
        return "delMyMsgDialogue";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Values of every ids parameter; this is null when none is sent, and it is passed on as
        // is.
        String[] ids=request.getParameterValues("ids");
        CompositeUser currentUser = CurrentRequestUserUtils.getCurrentUser(request);
        // Errors from the current-user lookup or the update are not caught here, so the success
        // result is reached only if both complete.
        msgDialogueService.updateMyMsgDialogueNotShow(ids,currentUser.getUserId());
        return new ResultMessageBean(true,"删除成功");
    }
}
