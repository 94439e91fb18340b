/*
 * Serves the mobile query "findAdminClassBus", version 1_0_0, for logged-in users. doProcess binds
 * request parameters onto an InstanceItemQuery, pins the item type to assessment and the states to
 * in progress or ended, asks the instance item service for matching items, and returns the query
 * object holding those items as its result list. Property names in the response are renamed
 * through IneractNamingStrategy.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.classquery;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.trainingreq.moblie.service.interact.IneractNamingStrategy;
import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 *
 * @Description: 教师查询班级
 * 项目名称：solvera
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.classquery.AdminClassQueryServer")
public class AdminClassQueryServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    /**
     * 服务编码
     */
    public String getServiceCode() {
        return "findAdminClassBus";
    }

    /**
     * 服务版本号，1.0.0
     * @return
     */
    public String getVersion() {
        return "1_0_0";
    }

    /**
     * 进入业务逻辑方法，执行业务逻辑，返回的业务对象
     *
     * @param request
     * @return
     */
    @Override
    protected Object doProcess(HttpServletRequest request) {

        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        // Without an authenticated session user the call fails before any request parameter is
        // read.
        if (!PropertyUtil.objectNotEmpty(authUser)) {
            throw new RuntimeException("请先登录系统");
        }

        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        try {
            instanceItemQuery = (InstanceItemQuery) HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);
            // Type and states are set after binding, so they overwrite any values the client sent
            // for them.
            instanceItemQuery.setQueryItemType(InteractConstants.ITEM_ITEM_TYPE_ASSESSMENT);
            instanceItemQuery.setQueryItemState(new Integer[]{
                    InteractConstants.INSTANCE_ITEM_STATE_ING,
                    InteractConstants.INSTANCE_ITEM_STATE_END
            });
            // The results are stored on the query object itself, so the response carries both the
            // bound query fields and the item list.
            instanceItemQuery.setResultList(instanceItemService.findMobileAdminClassBus(instanceItemQuery));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // If parsing or the lookup throws, the request fails with that error.
        return instanceItemQuery;
    }

    /**
     * 属性命名策略
     *
     * @return
     */
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        // Uses the same alias map as the course query services.
        return IneractNamingStrategy.getBasicPropertyNamingStrategy();
    }

}
