/*
 * Lists a portal user's own teacher answers, filtered by reply state, under service code
 * queryTeacherReplyList and version 1_5_0. Request parameters are first bound onto a
 * TeacherAnswerQuery. The student id is then forced to the caller, and the class, teacher and
 * reply filters are applied before findTeacherAnswerList fills the query's result list. The
 * response is the query object itself, carrying both the filters and the results.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerReplyQueryServer")
public class TeacherAnswerReplyQueryServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;

	@Override
	public String getServiceCode() {
		return "queryTeacherReplyList";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		TeacherAnswerQuery query = null;
		try {
			// Binding runs before the login check; any exception from paramToObj is wrapped in a
			// RuntimeException, so it reaches the dispatcher unchecked.
			query = (TeacherAnswerQuery) HttpServletRequestUtils.paramToObj(request, TeacherAnswerQuery.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if(currentUser != null){
			// This overwrites any bound queryStudentId, so the list only holds answers recorded
			// under the caller's entity id.
			query.setQueryStudentId(currentUser.getEntityID());
			if(PropertyUtil.objectNotEmpty(request.getParameter("queryClassId")))
				query.setQueryClassId(request.getParameter("queryClassId"));
			if(PropertyUtil.objectNotEmpty(request.getParameter("queryTeacherId")))
				query.setQueryTeacherId(request.getParameter("queryTeacherId"));
			// queryReply is required and must parse as an int. A value equal to REPLY_STATE_Y
			// selects that state, and any other integer selects REPLY_STATE_W. A missing
			// queryReply makes parseInt throw NumberFormatException.
			if(Constants.REPLY_STATE_Y.equals(Integer.parseInt(request.getParameter("queryReply"))))
				query.setQueryReplyState(Constants.REPLY_STATE_Y);
			else
				query.setQueryReplyState(Constants.REPLY_STATE_W);
			List<TeacherAnswerResult> list = teacherAnswerService.findTeacherAnswerList(query);
			query.setResultList(list);
		}else{
			throw new RuntimeException("请先登录系统");
		}
		return query;
	}

	
}
