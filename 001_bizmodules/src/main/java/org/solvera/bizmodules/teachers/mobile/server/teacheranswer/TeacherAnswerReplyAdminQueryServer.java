/*
 * Answers a mobile request for a list of teacher answers filtered by reply state. It binds request
 * parameters onto a TeacherAnswerQuery and requires a session user. It then applies the class,
 * student, teacher and reply filters and passes the query to ITeacherAnswerService. The same query
 * object, now holding the results, is returned.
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
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerReplyAdminQueryServer")
public class TeacherAnswerReplyAdminQueryServer extends DispatcherAbstractServiceImpl{
	@Autowired
	private ITeacherAnswerService teacherAnswerService;

	@Override
	public String getServiceCode() {
		return "queryTeacherAnswerReplyAdminList";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		
		TeacherAnswerQuery query = null;
		try {
			// Any failure while binding parameters is rethrown unchecked, so the request fails
			// before the login check runs.
			query = (TeacherAnswerQuery) HttpServletRequestUtils.paramToObj(request, TeacherAnswerQuery.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		// Without a session user the request is rejected with a message asking the user to log in.
		if(authUser == null){
			throw new RuntimeException("请先登录系统");
		}
		// A non-empty explicit parameter overwrites whatever binding set, and an empty or absent
		// one leaves the bound value.
		if(PropertyUtil.objectNotEmpty(request.getParameter("queryClassId"))){
			query.setQueryClassId(request.getParameter("queryClassId"));
		}
		if(PropertyUtil.objectNotEmpty(request.getParameter("queryStudentId"))){
			query.setQueryStudentId(request.getParameter("queryStudentId"));
		}
		if(PropertyUtil.objectNotEmpty(request.getParameter("queryTeacherId"))){
			query.setQueryTeacherId(request.getParameter("queryTeacherId"));
		}
		// queryReply must be present and parse as an integer, or parseInt throws
		// NumberFormatException. A value equal to REPLY_STATE_Y selects that state, and any other
		// integer selects REPLY_STATE_W.
		if(Constants.REPLY_STATE_Y.equals(Integer.parseInt(request.getParameter("queryReply")))){
			query.setQueryReplyState(Constants.REPLY_STATE_Y);
		}else{
			query.setQueryReplyState(Constants.REPLY_STATE_W);
		}
		List<TeacherAnswerResult> list = teacherAnswerService.findTeacherAnswerList(query);
		
		// The query doubles as the response, carrying both the filters used and the matching rows.
		query.setResultList(list);
		
		return query;
	}

}
