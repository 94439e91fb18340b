/*
 * Version 1_6_0 of "deleteTeacherAnswerAdmin". It applies the same workbench-only login check,
 * then calls the single-id delete, which can throw the checked TeacherAnswerException. That
 * exception is printed and rethrown unchecked with its message and cause kept, so the dispatcher
 * sees the service's own error text.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.manager.deleteanswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.manager.deleteanswer.TeacherAnswerDeleteAdminServer1_6_0")
public class TeacherAnswerDeleteAdminServer1_6_0 extends DispatcherAbstractServiceImpl{

	@Autowired
	private ITeacherAnswerService teacherAnswerService;


	@Override
	public String getServiceCode() {
		return "deleteTeacherAnswerAdmin";

	}

	@Override
	public String getVersion() {
		return "1_6_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		/**判断用户身份*/
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		if(!PropertyUtil.objectNotEmpty(currentUser)){
			throw new RuntimeException("请先登录系统");
		}
		try {
			// The raw "id" parameter is passed as is, so a missing parameter reaches the service
			// as null.
			teacherAnswerService.deleteTeacherAnswer(request.getParameter("id"));
		} catch (TeacherAnswerException e) {
			e.printStackTrace();
			// Wrapping is required because doProcess declares no checked exceptions; keeping
			// e.getMessage() passes the service's error text on to the client.
			throw new RuntimeException(e.getMessage(), e);
		}
		return "";
	}

}
