/*
 * Handles "deleteTeacherAnswerAdmin" at version 1_5_0. It deletes one teacher answer named by the
 * "id" parameter, for workbench users only. It shares its service code with the 1_6_0 class and
 * differs only in the version string and the delete overload it calls.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.manager.deleteanswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.manager.deleteanswer.TeacherAnswerDeleteAdminServer")
public class TeacherAnswerDeleteAdminServer extends DispatcherAbstractServiceImpl{

	@Autowired
	private ITeacherAnswerService teacherAnswerService;

	/**
	 * The qualifier picks the bean registered under this name, so injection does not depend on
	 * which ITeachersService implementations exist.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teachersService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
	private IClassBasicInfoService classBasicInfoService;
	
	@Override
	public String getServiceCode() {
		return "deleteTeacherAnswerAdmin";

	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		/**判断用户身份*/
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		// Only a workbench session counts here; a portal login is not checked and does not pass.
		if(!PropertyUtil.objectNotEmpty(currentUser)){
			throw new RuntimeException("请先登录系统");
		}
		// The single id is wrapped in a one-element array for the array form of the delete; a
		// missing parameter yields an array holding null.
		teacherAnswerService.deleteTeacherAnswer(new String[] { request.getParameter("id") });
		// An empty string is the success payload; failures reach the caller only as exceptions.
		return "";
	}

}
