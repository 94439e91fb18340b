/*
 * Handles version 1_6_0 of "findInteractAdminlist". It requires a logged-in workbench user and
 * binds request parameters into an InstanceItemQuery. It then forces the item type to questions
 * and, when the user is found as a teacher, limits results to items that user created. The list
 * comes from findMobileAdminClassBus rather than the method the 1_5_0 handler calls, and the
 * filled query object is returned. The order matters: parameters are bound first, so the forced
 * type and creator filter overwrite whatever the client sent for those fields.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.questionquery;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.trainingreq.moblie.service.interact.IneractNamingStrategy;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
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

@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.questionquery.QueryInteractAdminServer1_6_0")
public class QueryInteractAdminServer1_6_0 extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teacherService;

    @Override
    public String getServiceCode() {
        return "findInteractAdminlist";
    }

    @Override
    public String getVersion() {
        return "1_6_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        // Without a session user the request stops here, before any binding or the teacher lookup
        // that needs the user id.
        if(!PropertyUtil.objectNotEmpty(authUser)){
            throw new RuntimeException("请先登录系统");
        }
        InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
        try{
            instanceItemQuery = (InstanceItemQuery) HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);
            // The same workbench user id is used both to look up the teacher and as the creator
            // filter. When the lookup comes back empty, the creator filter stays as bound from the
            // request.
            TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
            //如果当前用户是教师，则过滤视图。
            if(PropertyUtil.objectNotEmpty(currentTeacher)){
                instanceItemQuery.setQueryCreateUserId(authUser.getSwbUserId());
            }
            // This is set after binding, so a client-supplied item type cannot change which item
            // type is listed.
            instanceItemQuery.setQueryItemType(InteractConstants.ITEM_ITEM_TYPE_QUESTION);
            instanceItemQuery.setResultList(instanceItemService.findMobileAdminClassBus(instanceItemQuery));
        }catch (Exception e){
            // Binding, lookup and query failures all surface as a RuntimeException wrapping the
            // cause, so no partial list is returned.
            throw new RuntimeException(e);
        }
        return instanceItemQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return IneractNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
