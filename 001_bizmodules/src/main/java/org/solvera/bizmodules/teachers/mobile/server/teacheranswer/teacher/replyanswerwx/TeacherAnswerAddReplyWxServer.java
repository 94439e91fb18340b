/*
 * Handles the "addReplyTeacherAnswerWx" call, version 1_0_0, in which a logged-in teacher replies
 * to a question. doProcess first resolves the session user to a teacher and compares that
 * teacher's id with the teacherId stored on the answer named by the teacherAnswerId parameter. It
 * then binds the request parameters into a TeacherAnswerResult, marks it replied with read state
 * W, and downloads each serviceId media item to a File through the material service. The answer
 * and the files go to addTeacherReply, and failures after the ownership check come back as a false
 * ResultMessageBean.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.replyanswerwx;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.replyanswerwx.TeacherAnswerAddReplyWxServer")
public class TeacherAnswerAddReplyWxServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;
    @Autowired
    @Qualifier("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
    private IGtWxMpServiceFactory gtWxMpServiceFactory;

    @Override
    public String getServiceCode() {
        return "addReplyTeacherAnswerWx";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The login and ownership checks sit outside the try below, so their RuntimeExceptions
        // reach the caller instead of becoming the failure message.
        SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
        if (null == currentUser) {
            throw new RuntimeException("请先登录系统");
        }
        // only the teacher the question was asked of may reply
        TeachersBean currentTeacher = teachersService.findCurrentTeacher(currentUser.getSwbUserId());
        TeacherAnswerResult asked = teacherAnswerService.findTeacherAnswerById(request.getParameter("teacherAnswerId"));
        // Rejects a user with no teacher record, and a question whose teacherId differs, e.g.
        // current teacher T1 against asked.getTeacherId() T2.
        if (currentTeacher == null || (asked != null && !currentTeacher.getTeacherId().equals(asked.getTeacherId()))) {
            throw new RuntimeException("你不是该问题的老师");
        }
        // Starts as success and is replaced only if something inside the try throws.
        ResultMessageBean message = new ResultMessageBean(true,"新增成功");
        TeacherAnswerResult teacherAnswer = new TeacherAnswerResult();
        try {
            // paramToObj replaces the empty object built above, so request parameters fill the
            // answer before the three fields set next override them.
            teacherAnswer = (TeacherAnswerResult) HttpServletRequestUtils.paramToObj(request,TeacherAnswerResult.class);
            teacherAnswer.setLastUpdateTime(new Date());
            teacherAnswer.setReplyState(Constants.REPLY_STATE_Y);
            teacherAnswer.setReadState(Constants.READ_STATE_W);
            String[] serviceIds = request.getParameterValues("serviceId");//第三方保存媒体文件ID（图片、音频）
            List<File> file = new ArrayList<>();
            // objectNotEmpty guards the loop, so a request without serviceId passes an empty list,
            // not null, to addTeacherReply.
            if(PropertyUtil.objectNotEmpty(serviceIds)){
                for (String serviceId : serviceIds) {
                    // One download per id, in request order; a failed download jumps to the catch
                    // before addTeacherReply, so nothing from this request is saved.
                    file.add(gtWxMpServiceFactory.getWxMpService().getMaterialService().mediaDownload(serviceId));
                }
            }
            teacherAnswerService.addTeacherReply(teacherAnswer,file);
        } catch (Exception e) {
            // The exception is only printed; the caller sees just the generic failure text.
            e.printStackTrace();
            message = new ResultMessageBean(false,"新增或修改失败");

        }
        return message;
    }
}
