/*
 * Handles "queryTeacherWithAnswerList" at version 1_5_0. Request parameters are bound into a
 * TeachersQuery, the class id is set, and the answer service is asked for the teachers in that
 * class. The same query object is returned with the list attached, so the client also gets back
 * the filter values it sent. Workbench users query without a student filter, and portal-only users
 * are limited to their own student id.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerQueryServer")
public class TeacherAnswerQueryServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;
	@Override
	public String getServiceCode() {
		return "queryTeacherWithAnswerList";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		
		//请求参数
		TeachersQuery query = null;
		try {
			// Any binding failure is rethrown unchecked, so a malformed parameter stops the
			// request before any login check runs.
			query = (TeachersQuery) HttpServletRequestUtils.paramToObj(request,TeachersQuery.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// With no workbench session, the portal user's entity id replaces any student id already
		// on the query. This scopes the result to that student.
		if (authUser == null) {
			if(currentUser!=null){
				query.setQueryStudentId(currentUser.getEntityID());
			}else{
				throw new RuntimeException("请先登录系统");
			}
		}
		// The class id is set from the raw parameter after binding, overwriting whatever binding
		// put there; it becomes null if the parameter is absent.
		query.setQueryClassId(request.getParameter("queryClassId"));
		
		List<TeachersBean> list = teacherAnswerService.findTeacherListByClassId(query);
		
		//返回到客户端
		query.setResultList(list);
		return query;
	}
}
