/*
 * Deletes one answer image for a logged-in portal user and reports the outcome as a
 * ResultMessageBean instead of throwing. It looks up the image by "answerImgId" and follows the
 * image's teacherAnswerId to the parent record. The delete is allowed only when that record's
 * student id equals the caller's entity id. A missing login still throws. Inside the try, a
 * TeacherAnswerException keeps its own text, and any other exception yields a generic failure
 * text.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteimage;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacheranswer.extension.AnswerImgResult;
import org.solvera.components.gtteachers.teacheranswer.service.IAnswerImgService;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能：删除答疑交流图片信息
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteimage.AnswerImgDeleteServer")
public class AnswerImgDeleteServer extends DispatcherAbstractServiceImpl{
	//答疑交流图片信息Service
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacheranswer.service.impl.AnswerImgServiceImpl")
	private IAnswerImgService answerImgService;
	/**
	 * Used only to load the image's parent record for the ownership check.
	 */
	@Autowired
	private ITeacherAnswerService teacherAnswerService;
	
	
	@Override
	public String getServiceCode() {
		return "userAnswerImg";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		if(currentUser == null){
			throw new RuntimeException("请先登录系统");
		}
		// Starts as success and is replaced only inside a catch, so a normal run returns the
		// success bean.
		ResultMessageBean message = new ResultMessageBean(true, "删除成功");
		try {
			String ids = request.getParameter("answerImgId");
			// only images of the user's own questions
			AnswerImgResult img = answerImgService.findAnswerImgById(ids);
			// If the parent record lookup returns null, getStudentId throws a
			// NullPointerException. That goes to the generic catch and gives the general failure
			// text, not the permission text.
			if(img != null && !currentUser.getEntityID().equals(teacherAnswerService.findTeacherAnswerById(img.getTeacherAnswerId()).getStudentId())){
				// Thrown inside the try, so the first catch turns it into a false result that
				// carries this text.
				throw new TeacherAnswerException("无权删除该图片");
			}
			answerImgService.deleteAnswerImg(ids);
		} catch(TeacherAnswerException e) {
			e.printStackTrace();
			message = new ResultMessageBean(false, e.getMessage());
		} catch(Exception e) {
			e.printStackTrace();
			message = new ResultMessageBean(false, "删除图片失败");
		}
		return message;
	}
}
