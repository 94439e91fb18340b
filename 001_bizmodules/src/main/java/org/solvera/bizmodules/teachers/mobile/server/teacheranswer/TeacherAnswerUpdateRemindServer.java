/*
 * Clears the unread-reply reminder for a portal user, under service code updateTeacherAnswerRemind
 * and version 1_5_0. It queries that student's answers with reply state REPLY_STATE_Y and read
 * state READ_STATE_W, optionally narrowed by queryClassId and queryTeacherId, and fetches them
 * unpaged. It then collects their ids and passes them in one batch to updateBatchReadState. The
 * response is an empty string.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.TeacherAnswerUpdateRemindServer")
public class TeacherAnswerUpdateRemindServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;

	@Override
	public String getServiceCode() {
		return "updateTeacherAnswerRemind";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		TeacherAnswerQuery query = new TeacherAnswerQuery();
		if(currentUser != null){
			query.setQueryStudentId(currentUser.getEntityID());
			// Both filters are copied without checks, so they are null when a parameter is absent.
			query.setQueryClassId(request.getParameter("queryClassId"));
			query.setQueryTeacherId(request.getParameter("queryTeacherId"));
			query.setQueryReadState(Constants.READ_STATE_W);
			query.setQueryReplyState(Constants.REPLY_STATE_Y);
			query.setPageSize(-1);
			// mark every replied but unread answer of the student as read
			List<TeacherAnswerResult> list = teacherAnswerService.findTeacherAnswerList(query);
			// The array is sized from the list, so index i holds the id of list element i; two
			// matches give an array of length 2.
			String[] teacherAnswerIds = new String[list.size()];
			for(int i=0;i<list.size();i++){
				teacherAnswerIds[i] = list.get(i).getTeacherAnswerId();
			}
			// When nothing matches, the batch update is skipped, so updateBatchReadState is never
			// called with an empty array.
			if(teacherAnswerIds.length>0)
				teacherAnswerService.updateBatchReadState(teacherAnswerIds);
		}else{
			throw new RuntimeException("请先登录系统");
		}
		return "";
	}

	
}
