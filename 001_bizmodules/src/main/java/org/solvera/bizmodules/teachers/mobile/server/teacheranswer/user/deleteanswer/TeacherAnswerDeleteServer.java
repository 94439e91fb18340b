/*
 * Deletes one question-and-answer record for a logged-in portal user, taking its id from the "id"
 * request parameter. doProcess resolves the current user, then loads the record and compares its
 * student id with the user's entity id before calling the service delete. It returns an empty
 * string on success, and throws a RuntimeException when there is no login or the ownership check
 * fails.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteanswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能：删除答疑交流信息(学生删除)
 * @version 1.5.0
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteanswer.TeacherAnswerDeleteServer")
public class TeacherAnswerDeleteServer extends DispatcherAbstractServiceImpl{

	@Autowired
	private ITeacherAnswerService teacherAnswerService;
	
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
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		if(currentUser == null){
			throw new RuntimeException("请先登录系统");
		}
		String teacherAnswerIds = request.getParameter("id");
		// only the student who asked may delete
		TeacherAnswerResult answer = teacherAnswerService.findTeacherAnswerById(teacherAnswerIds);
		// equals is called on the user's entity id, so a record whose student id is null does not
		// match and is refused.
		if(answer != null && !currentUser.getEntityID().equals(answer.getStudentId())){
			throw new RuntimeException("无权删除该答疑信息");
		}
		// The single id is wrapped in a one-element array for the array-taking delete method.
		teacherAnswerService.deleteTeacherAnswer(new String[] {teacherAnswerIds});
		return "";
	}
}
