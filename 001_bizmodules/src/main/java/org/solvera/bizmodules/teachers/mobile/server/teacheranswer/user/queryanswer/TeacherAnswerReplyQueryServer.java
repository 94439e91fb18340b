/*
 * Returns the logged-in student's question-and-answer records to the mobile client. Request
 * parameters are bound into a TeacherAnswerQuery, and the student filter is then forced to the
 * caller's entity id. The list query runs, and the same query object is returned with the results
 * attached, so the bound paging and filter fields travel back with the list.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.queryanswer;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能：获取答疑交流消息回复列表（学生端--移动端）
 * @version 1.5.0
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.queryanswer.TeacherAnswerReplyQueryServer")
public class TeacherAnswerReplyQueryServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;

	@Override
	public String getServiceCode() {
		return "queryTeacherReplyList";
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
		//创建答疑交流信息Query
		TeacherAnswerQuery teacherAnswerQuery = new TeacherAnswerQuery();
		try {
			teacherAnswerQuery = (TeacherAnswerQuery)HttpServletRequestUtils.paramToObj(request, TeacherAnswerQuery.class);
			//添加查询条件,查询该发件人下回复记录
			teacherAnswerQuery.setQueryStudentId(currentUser.getEntityID());
			List<TeacherAnswerResult> teacherAnswerList = teacherAnswerService.findTeacherAnswerList(teacherAnswerQuery);
			teacherAnswerQuery.setResultList(teacherAnswerList);
			return teacherAnswerQuery;
		}catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a binding error from paramToObj, is rethrown unchecked with
			// the original exception as its cause.
			throw new RuntimeException(e);
		}
	}
}
