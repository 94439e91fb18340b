/*
 * Deletes one image attached to a teacher answer for the mobile teacher client, under service code
 * teacherAnswerImg, version 1_0_0. doProcess first requires a session user and then a teacher
 * record for that user, and throws a RuntimeException if either is missing. Only after both checks
 * does it look up the image by the answerImgId parameter, compare the owning answer's teacher with
 * the current teacher and delete. Failures after the identity checks are not thrown but come back
 * as a ResultMessageBean with success false.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.deleteimage;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.AnswerImgResult;
import org.solvera.components.gtteachers.teacheranswer.service.IAnswerImgService;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 移动端教师-删除回答问题图片
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.deleteimage.AnswerImgDeleteServer")
public class AnswerImgDeleteServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacheranswer.service.impl.AnswerImgServiceImpl")
    private IAnswerImgService answerImgService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teacherService;
    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Override
    public String getServiceCode() {
        return "teacherAnswerImg";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        if(!PropertyUtil.objectNotEmpty(authUser)){
            throw new RuntimeException("请先登录系统");
        }
        //验证是否是老师身份
        TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
        if(!PropertyUtil.objectNotEmpty(currentTeacher)){
            throw new RuntimeException("你不是老师、请重新登录");
        }
        // Starts as the success result and is replaced only in the catch blocks, so reaching the
        // return without an exception reports success.
        ResultMessageBean message = new ResultMessageBean(true, "删除成功");
        try {
            // only images of questions to this teacher
            AnswerImgResult img = answerImgService.findAnswerImgById(request.getParameter("answerImgId"));
            // Ownership is read through the image's teacherAnswerId: that answer record's
            // teacherId must equal the current teacher's id, otherwise a TeacherAnswerException
            // stops the delete.
            if (img != null && !currentTeacher.getTeacherId().equals(teacherAnswerService.findTeacherAnswerById(img.getTeacherAnswerId()).getTeacherId())) {
                throw new TeacherAnswerException("无权删除该图片");
            }
            answerImgService.deleteAnswerImg(request.getParameter("answerImgId"));
        } catch (TeacherAnswerException e){
            e.printStackTrace();
            message = new ResultMessageBean(false, e.getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            message = new ResultMessageBean(false, "删除图片失败");
        }
        return message;
    }
}
