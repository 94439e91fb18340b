/*
 * Records a reviewer's decision on a leave request. The request parameters are bound to a
 * LeaveResult that carries the new state and suggestion. The reviewer's permission is checked
 * against the class ids they may manage. Every child leave row with the same parent, user and
 * apply date then gets the decision and is saved in one updateLeaveState call. Class ids come from
 * the teacher's own classes when the user is a teacher, otherwise from the classes under the
 * scopeCode in the user's expand map. Failures inside the try become a false ResultMessageBean,
 * and only the login check throws out of the method.
 */
package org.solvera.bizmodules.classroom.mobile.server.leave.manage.checkleave;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.signature.exception.SignatureException;
import org.solvera.components.signature.leave.extension.LeaveResult;
import org.solvera.components.signature.leave.service.ILeaveService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.bizmodules.classroom.mobile.server.leave.manage.checkleave.ManageCheckleaveServer")
public class ManageCheckleaveServer extends DispatcherAbstractServiceImpl {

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
		return "manageCheckLeave";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// This check runs before the try, so a missing session user escapes as a RuntimeException
		// rather than becoming a failure message.
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		if (!PropertyUtil.objectNotEmpty(authUser)) {
			throw new RuntimeException("请先登录系统");
		}
		ResultMessageBean message = new ResultMessageBean(true,"审核通过");
		LeaveResult leave = new LeaveResult();
		try {
			// The bound object supplies parentId, userId, state and suggestion. The check date and
			// checker id are then overwritten on the server side, so request values for them are
			// discarded.
			leave = (LeaveResult) HttpServletRequestUtils.paramToObj(request, LeaveResult.class);
			leave.setCheckDate(new Date());
			leave.setCheckId(authUser.getSwbUserId());
			// only leaves of the classes listed to this reviewer in findManageLeave
			TeachersBean currentTeacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
			List<String> classIds = PropertyUtil.objectNotEmpty(currentTeacher) ? classTeacherService.findClassIdByTeacher(currentTeacher.getTeacherId())
					: classBasicInfoService.findClassIdsByScopeCode((String) authUser.getExpandMap().get("scopeCode"));
			// An empty class list also ends up here, because contains is then false for any
			// parentId.
			if(!classIds.contains(leave.getParentId())){
				throw new SignatureException("无权审核该班级的请假");
			}
			// The value is expected as epoch milliseconds. A missing or non-numeric value makes
			// parseLong throw, and the generic catch reports that as a failure message.
			String applyDateStr = request.getParameter("applyDateStr");
			List<LeaveResult> list = leaveService.findLeaveListChild(leave.getParentId(),leave.getUserId(),new Date(Long.parseLong(applyDateStr)));
			for (LeaveResult bean : list) {
				bean.setCheckDate(leave.getCheckDate());
				bean.setCheckId(leave.getCheckId());
				bean.setState(leave.getState());
				bean.setSuggestion(leave.getSuggestion());
				// Course-type rows also need the sign rule of their arrangement, which is looked
				// up by childId. Other leave types keep whatever ruleId they already had.
				if("classCourse".equals(bean.getLeaveBusType())){
					bean.setRuleId(faceCourseArrangementService.findFaceCourseArrangementById(bean.getChildId()).getSignRuleId());
				}
			}

			// The rows are written as one batch only after all of them carry the decision. An
			// exception while filling them means this call updates nothing.
			leaveService.updateLeaveState(list);
		} catch (SignatureException e) {
			message = new ResultMessageBean(false,e.getMessage());
			e.printStackTrace();
		}catch (Exception e) {
			message = new ResultMessageBean(false,e.getMessage());
			e.printStackTrace();
		}
		return message;
	}
}
