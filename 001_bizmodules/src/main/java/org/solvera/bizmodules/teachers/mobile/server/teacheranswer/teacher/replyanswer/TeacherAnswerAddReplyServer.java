/*
 * Records a text-only reply to a question put to a teacher, under service code
 * addReplyTeacherAnswer, version 1_5_0. doProcess reads teacherAnswerId and replyContent and
 * requires a session user. It then requires that the user is a teacher and, when the answer record
 * exists, that this user is its assigned teacher. Only then does it check that both parameters are
 * non-empty and send a partial TeacherAnswerResult to updateTeacherAnswer. Every rejection is a
 * thrown RuntimeException, and success returns an empty string.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.replyanswer;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 移动端教师-保存用户回复内容(不支持图片)
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.replyanswer.TeacherAnswerAddReplyServer")
public class TeacherAnswerAddReplyServer extends DispatcherAbstractServiceImpl {
    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;

    @Override
    public String getServiceCode() {
        return "addReplyTeacherAnswer";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
                String teacherAnswerId = request.getParameter("teacherAnswerId");
                String replyContent = request.getParameter("replyContent");

                SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
                if(currentUser==null){
                    throw new RuntimeException("请先登录系统");
                }
                // only the teacher the question was asked of may reply
                TeachersBean currentTeacher = teachersService.findCurrentTeacher(currentUser.getSwbUserId());
                // The record is loaded here only for the ownership test; the update below builds a
                // fresh object rather than modifying this one.
                TeacherAnswerResult asked = teacherAnswerService.findTeacherAnswerById(teacherAnswerId);
                if(currentTeacher == null || (asked != null && !currentTeacher.getTeacherId().equals(asked.getTeacherId()))){
                    throw new RuntimeException("你不是该问题的老师");
                }

                // This runs after the ownership check, so the lookup above has already been made
                // with whatever id was sent before a missing id or reply is rejected here.
                if(PropertyUtil.objectNotEmpty(teacherAnswerId) && PropertyUtil.objectNotEmpty(replyContent)){
                    // Only the id, reply text, update time and the two state fields are set,
                    // marking the question as replied and the reply as unread.
                    TeacherAnswerResult teacherAnswer =new TeacherAnswerResult();
                    teacherAnswer.setTeacherAnswerId(teacherAnswerId);
                    teacherAnswer.setReplyContent(replyContent);
                    teacherAnswer.setLastUpdateTime(new Date());//更新提问时间
                    teacherAnswer.setReplyState(Constants.REPLY_STATE_Y);//设置为已回复
                    teacherAnswer.setReadState(Constants.READ_STATE_W);//设置为未读
                    teacherAnswerService.updateTeacherAnswer(teacherAnswer);
                }else{
                    throw new RuntimeException("teacherAnswerId or replyContent is null!!!");
                }

        return "";
    }
}
