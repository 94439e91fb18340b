package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.deleteimage;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacheranswer.service.IAnswerImgService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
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
		ResultMessageBean message = new ResultMessageBean(true, "删除成功");
		try {
			String ids = request.getParameter("answerImgId");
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
