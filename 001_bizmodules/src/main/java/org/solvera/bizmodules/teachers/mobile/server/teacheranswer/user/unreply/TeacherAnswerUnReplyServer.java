/*
 * Counts the records for the logged-in security-workbench user's teacher that match
 * Constants.REPLY_STATE_W, optionally within the class given by "queryClassId". The user comes
 * from SwbSessionUtils rather than the portal user holder. The workbench user id is mapped to a
 * teacher through findCurrentTeacher. The full list is fetched with page size -1 and only its size
 * is returned.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.unreply;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能：查询当前教师未回复的答疑交流信息数量
 * @version 1.5.0
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.unreply.TeacherAnswerUnReplyServer")
public class TeacherAnswerUnReplyServer extends DispatcherAbstractServiceImpl{

	@Autowired
	private ITeacherAnswerService teacherAnswerService;
	@Autowired
	private ITeachersService teacherService;
	
	@Override
	public String getServiceCode() {
		return "queryTeacherAnswerUnReply";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		//创建答疑交流信息Query
		TeacherAnswerQuery query = new TeacherAnswerQuery();
		if(currentUser != null){
			TeachersBean currentTeacher = teacherService.findCurrentTeacher(currentUser.getSwbUserId());
			// When no teacher is found for the user, the teacher filter stays unset and the query
			// runs without it.
			if(currentTeacher != null){
				query.setQueryTeacherId(currentTeacher.getTeacherId());
			}
			query.setQueryClassId(request.getParameter("queryClassId"));
			query.setQueryReplyState(Constants.REPLY_STATE_W);
			query.setPageSize(-1);
			List<TeacherAnswerResult> list = teacherAnswerService.findTeacherAnswerList(query);
			// The whole matching list is loaded just to be counted, and the int is returned
			// autoboxed as an Integer.
			return list.size();
		}else{
			// Reached only when the session has no workbench user.
			throw new RuntimeException("请先登录系统");
		}
	}
}
