/*
 * Returns the signed-in user's leave requests, with course arrangements attached to each
 * class-course leave. Request parameters are bound onto a LeaveQuery, and the query is pinned to
 * the current user before the leave service fills the list. For class-course entries, the child
 * leave ids are fetched and used to look up face course arrangements. The same LeaveQuery object
 * comes back with the list set as its result.
 */
package org.solvera.bizmodules.classroom.mobile.server.leave.user.queryleave;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.signature.leave.extension.LeaveQuery;
import org.solvera.components.signature.leave.extension.LeaveResult;
import org.solvera.components.signature.leave.service.ILeaveService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.leave.user.queryleave.UserQueryLeaveServer")
public class UserQueryLeaveServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.signature.leave.service.impl.LeaveServiceImpl")
    private ILeaveService leaveService;
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.facecoursearrangement.service.impl.FaceCourseArrangementServiceImpl")
    private IFaceCourseArrangementService faceCourseArrangementService;
    @Override
    public String getServiceCode() {
        return "findUserLeave";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Login is checked first; without a portal user the call fails with a runtime exception
        // before any query is built.
        if (PortalUserHolder.getCurrentUser(request) == null) {
            throw new RuntimeException("请先登录系统");
        }
        LeaveQuery leaveQuery = new LeaveQuery();

        try {
            leaveQuery = (LeaveQuery) HttpServletRequestUtils.paramToObj(request,LeaveQuery.class);
            // This is set after binding, so the session user id replaces any queryUserId taken
            // from the request parameters.
            leaveQuery.setQueryUserId(PortalUserHolder.getCurrentUser(request).getEntityID());
            List<LeaveResult> list = leaveService.findUserLeaveList(leaveQuery);
            for(LeaveResult bean : list){
                // Only entries whose bus type is "classCourse" get a course list; others keep
                // whatever the service returned.
                if("classCourse".equals(bean.getLeaveBusType())){
                    List<String> leaveIds = leaveService.findLeaveListChildIds(
                            bean.getParentId(),bean.getUserId(),bean.getApplyDate());
                    bean.setCourseList(faceCourseArrangementService.findFaceCourseArrangement(leaveIds.toArray(new String[0])));
                }
            }
            leaveQuery.setResultList(list);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return leaveQuery;
    }
}
