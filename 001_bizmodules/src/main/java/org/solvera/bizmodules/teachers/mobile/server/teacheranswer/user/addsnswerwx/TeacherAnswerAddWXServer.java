/*
 * Handles "addTeacherAnswerWx" version 1_0_0, a student question whose attachments are referenced
 * by serviceId media ids instead of being uploaded. Parameters are bound into a
 * TeacherAnswerResult, the portal user becomes the student, and class and teacher names are looked
 * up by the bound ids. Each serviceId is downloaded to a File through the material service from
 * gtWxMpServiceFactory, and the answer with those files goes to addTeacherAnswer. Every failure is
 * caught and reported as a false ResultMessageBean.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.addsnswerwx;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.addsnswerwx.TeacherAnswerAddWXServer")
public class TeacherAnswerAddWXServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    private IClassBasicInfoService classBasicInfoService;
    @Autowired
    @Qualifier("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
    private IGtWxMpServiceFactory gtWxMpServiceFactory;

    @Override
    public String getServiceCode() {
        return "addTeacherAnswerWx";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Starts as success and is replaced only if a step in the try throws.
        ResultMessageBean message = new ResultMessageBean(true,"新增成功");
        TeacherAnswerResult result = new TeacherAnswerResult();
        try {
            // The bound object replaces the empty one above, so classId and teacherId used below
            // come only from request parameters.
            result = (TeacherAnswerResult) HttpServletRequestUtils.paramToObj(request,TeacherAnswerResult.class);
            // A null user throws NullPointerException on the next line and ends in the catch.
            AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
            result.setStudentId(currentUser.getEntityID());
            result.setStudentName(currentUser.getName());
            // Both lookups serve only to copy display names; a null bean from either throws into
            // the catch before any download.
            ClassBasicInfoBean classBean = classBasicInfoService.findClassBasicInfoById(result.getClassId());
            result.setClassName(classBean.getClassInfoName());
            TeachersBean teacherBean = teachersService.findTeachersById(result.getTeacherId());
            result.setTeacherName(teacherBean.getTeacherName());
            //获取媒体文件
            String[] serviceIds = request.getParameterValues("serviceId");
            List<File> file = new ArrayList<>();
            // Without any serviceId the answer is saved with an empty, non-null file list.
            if(PropertyUtil.objectNotEmpty(serviceIds)){
                for (String serviceId : serviceIds) {
                    // One download per id; a failed download aborts before addTeacherAnswer, so
                    // the question is not saved at all.
                    file.add(gtWxMpServiceFactory.getWxMpService().getMaterialService().mediaDownload(serviceId));
                }
            }
            teacherAnswerService.addTeacherAnswer(result,file);
        } catch (Exception e) {
            // Only printed; the caller sees just the generic failure message.
            e.printStackTrace();
            message = new ResultMessageBean(false,"新增失败");
        }

        return message;
    }
}
