/*
 * Deletes one teacher answer by id for a security-workbench session user, under service code
 * deleteTeacherAnswerAdmin and version 1_5_0. Unlike deleteTeacherAnswer, it does not compare the
 * record's student with the caller before deleting.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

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

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerDeleteAdminServer")
public class TeacherAnswerDeleteAdminServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;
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
		String id = request.getParameter("id");
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		if(currentUser != null){
			// A missing or empty id is ignored and the call still returns an empty string. A
			// present id is wrapped in a one-element array because deleteTeacherAnswer takes a
			// batch of ids.
			if(PropertyUtil.objectNotEmpty(id))
				teacherAnswerService.deleteTeacherAnswer(new String[]{id});
		}else{
			throw new RuntimeException("请先登录系统");
		}
		return "";
	}

	
}
