/*
 * Handles the queryMyMsgDialogue service: it binds the request's query parameters, ties them to
 * the current user and returns the same query object with that user's dialogue list attached.
 * Failures during binding or lookup become a failure result.
 */
package org.solvera.bizmodules.composite.mobile.server.message;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueQuery;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueResult;
import org.solvera.components.message.messagedialogue.service.IMessageDialogueService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.MyMsgDialogueQueryServer")
public class MyMsgDialogueQueryServer extends DispatcherAbstractServiceImpl{

    Log logger = LogFactory.getLog(MyMsgDialogueQueryServer.class);

    @Autowired
    private IMessageDialogueService msgDialogueService;

    @Override
    public String getServiceCode() {
        return "queryMyMsgDialogue";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This is read before the try block, so a failure to resolve the current user is not
        // turned into the failure result below.
        String userId = CurrentRequestUserUtils.getCurrentUser(request).getUserId();
        MessageDialogueQuery query = null;
        try {
            query = (MessageDialogueQuery) HttpServletRequestUtils.paramToObj(request, MessageDialogueQuery.class);
            // Overwrites any queryUserId bound from the parameters with the current user's id.
            query.setQueryUserId(userId);

            List<MessageDialogueResult> resultList = msgDialogueService.findMyMsgDialogueList(query,userId);
            query.setResultList(resultList);
            // The query itself is returned, so the client gets its own criteria back together with
            // resultList.
            return query;
        } catch (Exception e) {
            logger.error("查询异常",e);
            return new ResultMessageBean(false,"查询异常");
        }
    }
}
