/*
 * Lists the teacher-answer records addressed to the logged-in teacher under service code
 * queryTeacherAnswerReplyList, version 1_5_0. The request parameters are bound onto a
 * TeacherAnswerQuery, and then the query's teacher id is set to the current teacher's id,
 * replacing any value the binding put there. The service then fills the result list, and the query
 * itself is returned.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.queryanswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.queryanswer.TeacherAnswerReplyTeacherQueryServer")
public class TeacherAnswerReplyTeacherQueryServer extends DispatcherAbstractServiceImpl {
    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Autowired
    private ITeachersService teacherService;
    @Override
    public String getServiceCode() {
        return "queryTeacherAnswerReplyList";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        if(!PropertyUtil.objectNotEmpty(authUser)){
            throw new RuntimeException("请先登录系统");
        }
        TeacherAnswerQuery query = new TeacherAnswerQuery();
        try {
			query = (TeacherAnswerQuery)HttpServletRequestUtils.paramToObj(request, TeacherAnswerQuery.class);
            // The teacher check sits inside the try, so its not-a-teacher exception is also
            // printed and rewrapped by the catch below. It reaches the caller as a
            // RuntimeException whose cause carries the message.
            TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
            if(currentTeacher != null){
                query.setQueryTeacherId(currentTeacher.getTeacherId());
            }else{
                throw new RuntimeException("你不是老师、请重新登录");
            }
			query.setResultList(teacherAnswerService.findTeacherAnswerList(query));
            return query;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    }
}
