/*
 * Counts the logged-in user's interaction instances for a mobile request and returns the counts in
 * a map. doProcess first refuses a session without a user. It then binds request parameters into
 * an InstanceItemQuery and sets the user id and the not-in result state on it. It calls
 * findMyInstanceByUser twice on that same query object, changing only the item-state filter
 * between the calls. The first count covers ended and in-progress items and is stored under
 * "totalItem"; the second covers only in-progress items and is stored under "iteming".
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.interactcount;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.interactcount.InteractCountServer")
public class InteractCountServer extends DispatcherAbstractServiceImpl {


    @Override
    public String getServiceCode() {
        return "interactCount";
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
        // A request with no user in the session stops here with a login message, before any
        // parameters are bound.
        if (request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME") == null) {
            throw new RuntimeException("请先登录系统");
        }
        // If any step below throws, the request fails with that error.
        Map<String, Object> map = new HashMap<>();
        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        try {
            // The bound object replaces the empty query built above; fields set after this line
            // override any request parameters with the same name.
            instanceItemQuery = (InstanceItemQuery) HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);
            // The logged-in user is read from this session key; a missing user is refused above.
            IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
            //用户id
            instanceItemQuery.setQueryUserId(thisUser.getEntityID());
            //结果状态码
            instanceItemQuery.setQueryIersonItemState(InteractConstants.INSTANCE_RESULT_STATE_NOT_IN);
            //互动状态：已结束,进行中
            instanceItemQuery.setQueryItemState(new Integer[]{InteractConstants.INSTANCE_ITEM_STATE_END,InteractConstants.INSTANCE_ITEM_STATE_ING});
            //完成期互动
            Integer recordTotal = instanceItemService.findMyInstanceByUser(instanceItemQuery);
            map.put("totalItem",recordTotal);

            //进行中互动
            instanceItemQuery.setQueryItemState(new Integer[]{InteractConstants.INSTANCE_ITEM_STATE_ING});
            Integer recordIteming = instanceItemService.findMyInstanceByUser(instanceItemQuery);
            map.put("iteming",recordIteming);

        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed, and callers see a RuntimeException whose cause is the
            // original exception.
            throw new RuntimeException(e);
        }
        return map;
    }
}
