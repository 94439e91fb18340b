/*
 * Cancels the current user's leave. It finds the child leave records under one parent request for
 * this user and apply date, collects their ids and deletes them in one call. The reply is a
 * ResultMessageBean that starts as failure and becomes success only when the delete reports at
 * least one removed row.
 */
package org.solvera.bizmodules.classroom.mobile.server.leave.user.cancelleave;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.signature.leave.extension.LeaveResult;
import org.solvera.components.signature.leave.service.ILeaveService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.leave.user.cancelleave.UserCancelLeaveServer")
public class UserCancelLeaveServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.signature.leave.service.impl.LeaveServiceImpl")
    private ILeaveService leaveService;

    @Override
    public String getServiceCode() {
        return "userCancelLeave";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The reply defaults to failure, so an empty lookup, or a delete that removes nothing,
        // returns it unchanged.
        ResultMessageBean message = new ResultMessageBean(false,"取消失败");
        String parentId = request.getParameter("parentId");
        String applyDate = request.getParameter("applyDateStr");
        String userId = PortalUserHolder.getCurrentUser(request).getEntityID();
        // applyDateStr is read as epoch milliseconds; a missing or non-numeric value makes
        // Long.parseLong throw before any lookup runs.
        List<LeaveResult> list =  leaveService.findLeaveListChild(parentId,userId,new Date(Long.parseLong(applyDate)));
        List<String> leaveIds = new ArrayList<String>();
        for(LeaveResult bean : list){
            leaveIds.add(bean.getLeaveId());
        }
        // With no matching child records the delete is skipped entirely.
        if(!PropertyUtil.objectNotEmpty(leaveIds)) return message;
        if(leaveService.deleteLeave(leaveIds.toArray(new String[0])) > 0){
            message = new ResultMessageBean(true,"取消成功");
        }
        return message;
    }
}
