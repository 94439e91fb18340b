/*
 * Counts teacher answers for the session user as teacher, under service code
 * queryTeacherAnswerUnReply and version 1_5_0. It builds a fresh TeacherAnswerQuery instead of
 * binding request parameters and sets queryReply to REPLY_STATE_W, with an optional class id. It
 * then runs findTeacherAnswerList without paging and returns the size of the list.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerUnReplyServer")
public class TeacherAnswerUnReplyServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;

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
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		TeacherAnswerQuery query = new TeacherAnswerQuery();
		if(authUser != null){
			query.setQueryTeacherId(authUser.getEntityID());
			// The class id is copied as is, including null, with no emptiness check, unlike the
			// list servers.
			query.setQueryClassId(request.getParameter("queryClassId"));
			query.setQueryReply(Constants.REPLY_STATE_W);
			// page size -1 fetches all rows so the count is complete
			query.setPageSize(-1);
			List<TeacherAnswerResult> list = teacherAnswerService.findTeacherAnswerList(query);
			// The result is an autoboxed Integer, not the query object: three matching rows give
			// 3.
			return list.size();
		}else{
			throw new RuntimeException("请先登录系统");
		}
	}

	
}
