/*
 * Checks whether the caller may see a class's learning resources. It answers with a map that holds
 * a success flag and, on refusal, a message. A request with neither a back-office nor a portal
 * login raises an exception. Whenever a portal user is present, their membership in classId is
 * looked up through the class-student service. Back-office users without a portal login pass with
 * no lookup.
 */
package org.solvera.bizmodules.classroom.mobile.server.learnresource;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @Title: QueryResourceByCurrentRoleServer
 * @Description: 根据角色查询资源
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.learnresource.QueryResourceByCurrentRoleServer")
public class QueryResourceByCurrentRoleServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
    private IClassStuService classStuService;
    @Override
    public String getServiceCode() {
        return "queryResourceByCurrentRole";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        // success starts true and is turned false only by a failed membership check below.
        map.put("success", true);
        String classId = request.getParameter("classId");
        //获取后台登录用户
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        //获取前台登录用户
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        if(authUser == null && currentUser == null){
            throw new RuntimeException("请先登录系统");
        }else if(currentUser != null){
            String entityID = currentUser.getEntityID();
            //教师、管理员放行，只有是学员才需要校验权限
            ClassStuBean classStu = classStuService.findClassStu(classId, entityID);
            // A lookup result that fails objectNotEmpty counts as not enrolled. The request still
            // returns normally instead of throwing.
            if(!PropertyUtil.objectNotEmpty(classStu)){
                map.put("success", false);
                map.put("message", "学员不在当前班级");
            }
        }
        return map;
    }

}
