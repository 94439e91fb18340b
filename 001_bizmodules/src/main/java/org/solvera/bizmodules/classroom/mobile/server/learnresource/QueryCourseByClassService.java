/*
 * Lists the face-to-face courses of a class. Request parameters are bound onto a
 * FaceCourseBasicQuery and passed to the class face-course service, and the list it returns
 * becomes the response.
 */
package org.solvera.bizmodules.classroom.mobile.server.learnresource;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.facecourse.bean.ClassFaceCourseResult;
import org.solvera.components.gtclasses.facecourse.bean.FaceCourseBasicQuery;
import org.solvera.components.gtclasses.facecourse.service.IClassFaceCourseService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title: QueryCourseByClassService
 * @Description: 按班级查询面授课程
 */
@Service
public class QueryCourseByClassService extends DispatcherAbstractServiceImpl {

    @Autowired
    private IClassFaceCourseService classFaceCourseService;

    @Override
    public String getServiceCode() {
        return "queryCourseByClass";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        FaceCourseBasicQuery query = new FaceCourseBasicQuery();
        List<ClassFaceCourseResult> list = new ArrayList<>();
        // Binding and lookup share one try block. A failure in either is printed and rethrown
        // unchecked instead of returning the empty list prepared above.
        try {
            query = (FaceCourseBasicQuery) HttpServletRequestUtils.paramToObj(request,FaceCourseBasicQuery.class);
            // Whatever list the service returns is sent back unchanged as the response body.
            list = classFaceCourseService.findClassFaceCourseList(query);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return list;
    }

}
