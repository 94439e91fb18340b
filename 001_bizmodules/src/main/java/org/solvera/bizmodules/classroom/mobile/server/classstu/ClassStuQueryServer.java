/*
 * Returns a class's students as grouped by the class-student service: only queryClassId is copied
 * from the request into a fresh query, and the service result is passed back to the caller
 * unchanged.
 */
package org.solvera.bizmodules.classroom.mobile.server.classstu;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信端按组查询班级学员
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.classstu.ClassStuQueryServer")
public class ClassStuQueryServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private IClassStuService classStuService;

    @Override
    public String getServiceCode() {
        return "queryClassStuListByGroupName";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ClassStuQuery query = new ClassStuQuery();
        // Other request parameters are ignored; an absent queryClassId leaves the query's class id
        // null.
        query.setQueryClassId(request.getParameter("queryClassId"));
        return classStuService.findClassStuByGroupName(query);
    }
}
