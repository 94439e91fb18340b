/*
 * Lists the portal user's visible notifications under code "findUserNotifyList". Request
 * parameters are bound to a NotifyRecordQuery. Receiver, visibility and sender code are then fixed
 * on the server before findMobileNotifyList fills the result list, and the query object itself is
 * the response. Unlike the manager list, it also sets the sender-code filter to "notify".
 */
package org.solvera.bizmodules.composite.mobile.server.message.user.notifyquery;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.message.MessageConstant;
import org.solvera.components.message.notifyrecord.extension.NotifyRecordQuery;
import org.solvera.components.message.notifyrecord.service.INotifyRecordService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.user.notifyquery.NotifyQueryServer")
public class NotifyQueryServer extends DispatcherAbstractServiceImpl {

    /**
     * Per-instance logger. Failures in doProcess are logged with their stack trace rather than
     * printed.
     */
    Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private INotifyRecordService notifyRecordService;

    @Override
    public String getServiceCode() {
        return "findUserNotifyList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        NotifyRecordQuery notifyRecordQuery = new NotifyRecordQuery();
        try {
            notifyRecordQuery = (NotifyRecordQuery) HttpServletRequestUtils.paramToObj(request, NotifyRecordQuery.class);
            // Replaces any receiver ID from the request with the current portal user's entity ID.
            notifyRecordQuery.setQueryReceiverId(PortalUserHolder.getCurrentUser(request).getEntityID());
            notifyRecordQuery.setQueryVisible(MessageConstant.RECEIVE_STATE_YES);
            // Fixed sender-code filter value, which the manager list does not set.
            notifyRecordQuery.setQueryNotifySenderCode("notify");
            notifyRecordQuery.setResultList(notifyRecordService.findMobileNotifyList(notifyRecordQuery));
        } catch (Exception e) {
            logger.error("通知列表查询异常", e);
            throw new RuntimeException(e);
        }
        return notifyRecordQuery;
    }
}
