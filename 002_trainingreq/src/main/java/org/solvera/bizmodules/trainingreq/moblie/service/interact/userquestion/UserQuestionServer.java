/*
 * Returns the logged-in user's interaction items for a mobile request, carried on the query object
 * with its result list filled. doProcess binds request parameters into an InstanceItemQuery, sets
 * the user id from the session and passes the query to findMobileInstanceItem. The same object is
 * returned, so the caller gets both the filters that were used and the results.
 * getPropertyNamingStrategy supplies the property naming map built by IneractNamingStrategy.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.userquestion;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.trainingreq.moblie.service.interact.IneractNamingStrategy;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.userquestion.UserQuestionServer")
public class UserQuestionServer extends DispatcherAbstractServiceImpl {
    @Override
    public String getServiceCode() {
        return "findUserQuestion";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Override
    protected Object doProcess(HttpServletRequest request) {
        if (request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME") == null) {
            throw new RuntimeException("请先登录系统");
        }
        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        try {
            // Only the user id is forced from the session; every other filter comes from the
            // request parameters bound here.
            instanceItemQuery = (InstanceItemQuery) HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);
            IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");

            //用户id
            instanceItemQuery.setQueryUserId(thisUser.getEntityID());
        } catch (Exception e) {
            // On failure no lookup runs and the caller gets the query as far as it got; a missing
            // user is refused above.
            return instanceItemQuery;
        }
        // This runs only when binding and setting the user id both succeed. The list is stored on
        // the query rather than returned on its own.
        instanceItemQuery.setResultList(instanceItemService.findMobileInstanceItem(instanceItemQuery));
        return instanceItemQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return IneractNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
