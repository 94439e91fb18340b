/*
 * Handles the "queryTeacherAnswerInfo" dispatcher service at version 1_5_0 by returning one
 * teacher answer found by the request's "id" parameter. The caller must have a workbench session,
 * a portal session, or both. Workbench users can read any record. Portal-only users get an error
 * unless the record's student id equals their own entity id.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerQueryInfoServer")
public class TeacherAnswerQueryInfoServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;
	
	@Override
	public String getServiceCode() {
		return "queryTeacherAnswerInfo";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		
		// Either session is enough to pass; the call fails only when both are absent.
		if (authUser == null && currentUser==null) {
			throw new RuntimeException("请先登录系统");
		}
		
		String id = request.getParameter("id");
		// The id goes to the service unchecked and is null if the parameter is missing. When
		// authUser is null, the check above means currentUser is non-null, so the ownership test
		// can call getEntityID without a null guard.
		TeacherAnswerResult result = teacherAnswerService.findTeacherAnswerById(id);
		// a portal user sees only own questions
		if (authUser == null && result != null && !currentUser.getEntityID().equals(result.getStudentId())) {
			throw new RuntimeException("无权查看该答疑信息");
		}
		// A null result skips the ownership test and is returned to the client as is.
		return result;
	}
}
