/*
 * Answers whether a class has any student groups: it reads queryClassId from the request, asks the
 * class-student service for that class's group names, and returns 1 when the list has entries or 2
 * when it is null or empty.
 */
package org.solvera.bizmodules.classroom.mobile.server.classstu;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信端查询班级是否存在组
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.classstu.ClassStuCheckGroupServer")
public class ClassStuCheckGroupServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private IClassStuService classStuService;

    @Override
    public String getServiceCode() {
        return "classStuCheckGroup";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String queryClassId = request.getParameter("queryClassId");
        List<String> list = classStuService.findGroupName(queryClassId);
        // The caller gets a bare number rather than a boolean; for example, a class with groups A
        // and B yields 1.
        if (PropertyUtil.objectNotEmpty(list)){
            return 1;
        }else{
            return 2;
        }

    }
}
