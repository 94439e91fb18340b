/*
 * Answers whether any face-to-face course arrangement matches the criteria sent in the request.
 * The request parameters are bound onto a FaceCourseArrangementQuery and the arrangement service
 * runs it. The resulting list is reduced to a boolean by PropertyUtil.objectNotEmpty.
 */
package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.existface;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Title: ExistFaceCourseServer
 * @Description: 该课程下是否存在面授排课
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.existface.ExistFaceCourseServer")
public class ExistFaceCourseServer  extends DispatcherAbstractServiceImpl {

    @Autowired
    private IFaceCourseArrangementService faceCourseArrangementService;

    @Override
    public String getServiceCode() {
        return "existFaceCourse";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        //面授排课查询类
        FaceCourseArrangementQuery query = new FaceCourseArrangementQuery();
        // If binding fails, the error is printed and rethrown unchecked, so the caller gets an
        // exception rather than a false answer.
        try {
            //获取查询参数
            query = (FaceCourseArrangementQuery) HttpServletRequestUtils.paramToObj(request,FaceCourseArrangementQuery.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // The result is true only when the returned list passes objectNotEmpty. The arrangements
        // themselves are not sent back.
        return PropertyUtil.objectNotEmpty(faceCourseArrangementService.findFaceCourseArrangementList(query));
    }

}
