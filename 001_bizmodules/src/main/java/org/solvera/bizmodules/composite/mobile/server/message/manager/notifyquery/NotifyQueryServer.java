/*
 * Lists the notifications visible to the user signed in to the security-workbench session, under
 * service code "findManagerNotifyList". doProcess binds the request parameters into a
 * NotifyRecordQuery. It then overwrites the receiver ID with the session user's entity ID and the
 * visibility filter with RECEIVE_STATE_YES, so the client cannot widen the query to other
 * receivers or hidden records. The same query object is returned with its result list filled in.
 */
package org.solvera.bizmodules.composite.mobile.server.message.manager.notifyquery;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.message.MessageConstant;
import org.solvera.components.message.notifyrecord.extension.NotifyRecordQuery;
import org.solvera.components.message.notifyrecord.service.INotifyRecordService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.composite.mobile.server.message.manager.notifyquery.NotifyQueryServer")
public class NotifyQueryServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private INotifyRecordService notifyRecordService;

    @Override
    public String getServiceCode() {
        return "findManagerNotifyList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        if(!PropertyUtil.objectNotEmpty(authUser)){
            throw new RuntimeException("请先登录系统");
        }
        // This instance is replaced by the one paramToObj builds. Because the whole query is
        // returned, the client also gets back the fields it sent.
        NotifyRecordQuery notifyRecordQuery = new NotifyRecordQuery();
        try {
            notifyRecordQuery = (NotifyRecordQuery) HttpServletRequestUtils.paramToObj(request, NotifyRecordQuery.class);
            // Set after binding, so a receiver ID sent in the request never takes effect.
            notifyRecordQuery.setQueryReceiverId(authUser.getEntityID());
            notifyRecordQuery.setQueryVisible(MessageConstant.RECEIVE_STATE_YES);
            notifyRecordQuery.setResultList(notifyRecordService.findMobileNotifyList(notifyRecordQuery));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return notifyRecordQuery;
    }
}
