/*
 * Handles "addTeacherAnswer" version 1_5_0, in which a logged-in portal user, stored as the
 * student, posts a question to a teacher in a class with no attachments. doCondition reads
 * classId, teacherId, contentType and questionContent, fills the student from PortalUserHolder,
 * and copies the class and teacher names from their services. doProcess passes the built
 * TeacherAnswerResult to the one-argument addTeacherAnswer. Errors are not caught here and reach
 * the caller as exceptions.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.addanswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.addanswer.TeacherAnswerAddServer")
public class TeacherAnswerAddServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    private IClassBasicInfoService classBasicInfoService;

    @Override
    public String getServiceCode() {
        return "addTeacherAnswer";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Nothing from the saved answer is returned; an empty string stands for success.
        TeacherAnswerResult result = doCondition(request);
        teacherAnswerService.addTeacherAnswer(result);
        return "";
    }

    /**
     * Builds the answer without saving it, checking login first and then that both ids are
     * present.
     */
    TeacherAnswerResult doCondition(HttpServletRequest request){
        String classId = request.getParameter("classId");//班级ID
        String teacherId = request.getParameter("teacherId");//教师ID
        String contentType = request.getParameter("contentType");//问题类型0=在线提问 ; 1=线下提问
        String questionContent = request.getParameter("questionContent");//内容
        TeacherAnswerResult result = new TeacherAnswerResult();
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        // A missing login stops the call before any lookup is made.
        if(null == currentUser){
            throw new RuntimeException("请先登录系统");
        }
        result.setStudentId(currentUser.getEntityID());
        result.setStudentName(currentUser.getName());
        // Only the two ids are checked; contentType and questionContent are not validated here.
        if(PropertyUtil.objectNotEmpty(classId) && PropertyUtil.objectNotEmpty(teacherId)){
            // The class and teacher are loaded only to copy their display names; if either lookup
            // returns null, the following getter throws NullPointerException.
            ClassBasicInfoBean classBean = classBasicInfoService.findClassBasicInfoById(classId);
            result.setClassName(classBean.getClassInfoName());
            result.setClassId(classId);
            TeachersBean teacherBean = teachersService.findTeachersById(teacherId);
            result.setTeacherName(teacherBean.getTeacherName());
            result.setTeacherId(teacherId);
            // parseInt throws NumberFormatException for a missing or non-numeric contentType; e.g.
            // "1" is stored as 1, an offline question per the comment above.
            result.setContentType(Integer.parseInt(contentType));
            result.setQuestionContent(questionContent);
        }else{
            // Reached when either id is null or empty, before any service lookup.
            throw new RuntimeException("classId or teacherId is null!!!");
        }
        return result;
    }
}
