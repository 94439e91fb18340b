package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteanswer;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能：删除答疑交流信息(学生删除)
 * @version 1.6.0
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteanswer.TeacherAnswerDeleteServer1_6_0")
public class TeacherAnswerDeleteServer1_6_0 extends DispatcherAbstractServiceImpl{

	@Autowired
	private ITeacherAnswerService teacherAnswerService;
	
	@Override
	public String getServiceCode() {
		return "deleteTeacherAnswer";
	}

	@Override
	public String getVersion() {
		return "1_6_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		try {
			String teacherAnswerIds = request.getParameter("id");
			teacherAnswerService.deleteTeacherAnswer(teacherAnswerIds);
		} catch (TeacherAnswerException e) {
			e.printStackTrace();
		}
		return "";
	}
}
