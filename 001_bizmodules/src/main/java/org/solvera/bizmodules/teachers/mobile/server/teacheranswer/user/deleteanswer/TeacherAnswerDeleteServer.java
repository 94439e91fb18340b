package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteanswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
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
		String teacherAnswerIds = request.getParameter("id");
		teacherAnswerService.deleteTeacherAnswer(new String[] {teacherAnswerIds});
		return "";
	}
}
