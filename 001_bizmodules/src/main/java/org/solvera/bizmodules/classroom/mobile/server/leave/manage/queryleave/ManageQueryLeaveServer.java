/*
 * Lists the leave requests the current user may review. Paging and other filters come from the
 * request parameters bound into the LeaveQuery. Class ids are resolved from the user's teacher
 * record or, failing that, from the scopeCode in the expand map, and they become the parent-id
 * filter. Each course-type result is then given the course arrangements it covers, found through
 * the ids of the child leave rows that share its parent, user and apply date. The same LeaveQuery,
 * now carrying its result list, is returned to the client.
 */
package org.solvera.bizmodules.classroom.mobile.server.leave.manage.queryleave;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.signature.leave.extension.LeaveQuery;
import org.solvera.components.signature.leave.extension.LeaveResult;
import org.solvera.components.signature.leave.service.ILeaveService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.bizmodules.classroom.mobile.server.leave.manage.queryleave.ManageQueryLeaveServer")
public class ManageQueryLeaveServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier(value = "org.solvera.components.signature.leave.service.impl.LeaveServiceImpl")
	private ILeaveService leaveService;

	@Autowired
	@Qualifier(value = "org.solvera.components.gtclasses.facecoursearrangement.service.impl.FaceCourseArrangementServiceImpl")
	private IFaceCourseArrangementService faceCourseArrangementService;

	@Autowired
	@Qualifier(value = "org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teacherService;

	@Autowired
	@Qualifier(value = "org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
	private IClassTeacherService classTeacherService;

	@Autowired
	@Qualifier(value = "org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
	private IClassBasicInfoService classBasicInfoService;

	@Override
	public String getServiceCode() {
		return "findManageLeave";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		if (!PropertyUtil.objectNotEmpty(authUser)) {
			throw new RuntimeException("请先登录系统");
		}
		LeaveQuery leaveQuery = new LeaveQuery();
		try {
			leaveQuery = (LeaveQuery) HttpServletRequestUtils.paramToObj(request, LeaveQuery.class);
			TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
			List<String> classIds = new ArrayList<>();
			if(PropertyUtil.objectNotEmpty(currentTeacher)){
				classIds = classTeacherService.findClassIdByTeacher(currentTeacher.getTeacherId());
			}else{
				classIds = classBasicInfoService.findClassIdsByScopeCode((String) authUser.getExpandMap().get("scopeCode"));
			}
			if(!PropertyUtil.objectNotEmpty(classIds)){
				// With no managed classes the query is returned as bound, and this method sets no
				// result list on it.
				return leaveQuery;
			}
			// ManageCheckleaveServer resolves class ids for its permission check in the same way,
			// so a leave listed here can pass that check for the same user.
			leaveQuery.setQueryParentIds(classIds.toArray(new String[0]));
			List<LeaveResult> list = leaveService.findManageLeaveList(leaveQuery);
			for (LeaveResult bean : list) {
				if("classCourse".equals(bean.getLeaveBusType())){
					// Child ids are looked up separately for each course-type row, one extra query
					// per row. They are the arrangement ids passed to findFaceCourseArrangement.
					List<String> leaveIds = leaveService.findLeaveListChildIds(bean.getParentId(),bean.getUserId(),bean.getApplyDate());
					bean.setCourseList(faceCourseArrangementService.findFaceCourseArrangement(leaveIds.toArray(new String[0])));
				}
			}
			// The results travel back inside the query object, alongside whatever paging fields it
			// holds.
			leaveQuery.setResultList(list);
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is wrapped and rethrown, so the caller gets an exception rather than a
			// partial result.
			throw new RuntimeException(e);
		}
		return leaveQuery;
	}
}
