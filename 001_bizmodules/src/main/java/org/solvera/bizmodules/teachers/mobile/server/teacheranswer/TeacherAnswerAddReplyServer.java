/*
 * Records a teacher's reply on an existing teacher answer, under service code
 * addReplyTeacherAnswer and version 1_5_0. doProcess reads teacherAnswerId and replyContent from
 * the request and requires a security-workbench session user. It builds a partial
 * TeacherAnswerResult and hands it to teacherAnswerService.updateTeacherAnswer.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerAddReplyServer")
public class TeacherAnswerAddReplyServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teachersService;

	@Override
	public String getServiceCode() {
		return "addReplyTeacherAnswer";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String teacherAnswerId = request.getParameter("teacherAnswerId");
		String replyContent = request.getParameter("replyContent");
		// The user comes from SwbSessionUtils, not from PortalUserHolder as in the add and delete
		// servers; a null user ends the call with an exception before either parameter is checked.
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		if(currentUser != null){
			// Both parameters must pass PropertyUtil.objectNotEmpty; if either fails, nothing is
			// written and the caller gets an exception.
			if(!PropertyUtil.objectNotEmpty(teacherAnswerId) || !PropertyUtil.objectNotEmpty(replyContent))
				throw new RuntimeException("teacherAnswerId or replyContent is null!!!");
			// Only these five fields are set on a fresh object: a reply sets the reply state to
			// REPLY_STATE_Y and sets the read state to READ_STATE_W. How the remaining null fields
			// are treated is up to updateTeacherAnswer.
			TeacherAnswerResult teacherAnswer = new TeacherAnswerResult();
			teacherAnswer.setTeacherAnswerId(teacherAnswerId);
			teacherAnswer.setReplyContent(replyContent);
			teacherAnswer.setLastUpdateTime(new Date());
			teacherAnswer.setReplyState(Constants.REPLY_STATE_Y);
			teacherAnswer.setReadState(Constants.READ_STATE_W);
			teacherAnswerService.updateTeacherAnswer(teacherAnswer);
		}else{
			throw new RuntimeException("请先登录系统");
		}
		// An empty string signals success; every failure reaches the caller only as an exception.
		return "";
	}

	
}
