/*
 * Lets a portal user delete a teacher answer recorded under their own entity id, under service
 * code deleteTeacherAnswer and version 1_5_0. doProcess loads the record by id and refuses when
 * its studentId differs from the caller's entity id. Otherwise it deletes the record through the
 * batch delete, passing a one-element array.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerDeleteServer")
public class TeacherAnswerDeleteServer extends DispatcherAbstractServiceImpl{
	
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
		return "deleteTeacherAnswer";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String id = request.getParameter("id");
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		if(currentUser != null){
			TeacherAnswerResult answer = teacherAnswerService.findTeacherAnswerById(id);
			// A record that is not found (null) skips the ownership check. equals is called on the
			// caller's entity id, so a stored studentId that is null also counts as not matching
			// and throws.
			if(answer != null && !currentUser.getEntityID().equals(answer.getStudentId()))
				throw new RuntimeException("无权删除该答疑信息");
			// An empty id deletes nothing, and the call still returns an empty string.
			if(PropertyUtil.objectNotEmpty(id))
				teacherAnswerService.deleteTeacherAnswer(new String[]{id});
		}else{
			throw new RuntimeException("请先登录系统");
		}
		return "";
	}

	
}
