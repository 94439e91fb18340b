/*
 * Builds the attendance list for one scheduled class session. The session id from the request
 * leads to the session's sign rule, and the rule id fetches the student attendance beans. Each
 * bean is then enriched in place with a display state, the student's name and a login account. The
 * list is returned in the order the attendance service gave it. A missing session id raises a
 * RuntimeException rather than returning an empty list.
 */
package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.signature.SignatureConstant;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 查询某一堂课程的考勤情况
 * 
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange.QueryAttendanceStuList")
public class QueryAttendanceStuList extends DispatcherAbstractServiceImpl {
	
	@Autowired
    private IFaceCourseArrangementService faceCourseArrangementService;
	
	@Autowired
    private IBaseUserService baseUserService;
	
	@Autowired
    private IAttendanceStuService attendanceStuService;
	
	@Autowired
    private IAccountLoginService accountLoginService;
	
	
	@Override
    public String getServiceCode() {
        return "queryAttendanceStuList";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
    	//从请求参数中获取到课程的id值
    	String classCourseId = request.getParameter("classCourseId");
    	if (PropertyUtil.objectNotEmpty(classCourseId)) {
			//根据课程id值获取到这个课程的所有信息
			FaceCourseArrangementBean faceCourse = faceCourseArrangementService.findFaceCourseArrangementById(classCourseId);
	    	// Attendance records are tied to the session only through this sign rule id, not
	    	// through the session id itself.
	    	String ruleId = faceCourse.getSignRuleId();
	    	//查询这一堂课程中，所有学生考勤信息的bean
	    	List<AttendanceStuBean> attendanceStuList = attendanceStuService.findAttendanceStuByRuleId(ruleId);
	    	for (AttendanceStuBean bean : attendanceStuList) {
	    		//获取到每个学生签到信息的状态
	    		Integer signInState = bean.getSignInState();
	    		Integer leaveState = bean.getLeaveState();
	    		// Any present sign-in state counts as signed. Without one, a leave state of 1
	    		// means on leave, and anything else, null included, means not signed. For example,
	    		// signInState null with leaveState 1 gives LEAVE_STATE_Y, while signInState 2
	    		// gives SIGN_STATE_Y whatever the leave state.
	    		if (!PropertyUtil.objectNotEmpty(signInState)) {//签到状态为空：未签到或请假
	    			bean.setAttendanceState(SignatureConstant.SIGN_STATE_N);//重新设置了一个属性用于前台显示
	    			if (PropertyUtil.objectNotEmpty(leaveState) && leaveState == 1) {//请假状态不为空并且为1
	    				bean.setAttendanceState(SignatureConstant.LEAVE_STATE_Y);//显示为请假
					}
	    			else {
	    				bean.setAttendanceState(SignatureConstant.SIGN_STATE_N);
					}
				}
	    		else {
	    			bean.setAttendanceState(SignatureConstant.SIGN_STATE_Y);
				}
	    		//获取到学生的用户id值
	    		String userId = bean.getStuId();
	    		//查询出这个学生的用户信息
	    		BaseUserBean baseUser = baseUserService.findBaseUserById(userId);
	    		//获取到学生的姓名
	    		String name = baseUser.getName();
	    		bean.setName(name);
	    		String accountId = baseUser.getAccountId();
	    		// Login records are filtered by the user's account id and login way "1". Only the
	    		// first returned record is used, and when none come back, loginAccount stays unset
	    		// on the bean.
	    		AccountLoginQuery query = new AccountLoginQuery();
	    		query.setQueryAccountId(accountId);
	    		query.setQueryLoginWay("1");
	    		List<AccountLoginBean> accountLoginBeans = accountLoginService.findAccountLoginList(query);
	    		AccountLoginBean accountLogin = (accountLoginBeans != null && !accountLoginBeans.isEmpty()) ? accountLoginBeans.get(0) : null;
	    		if (PropertyUtil.objectNotEmpty(accountLogin)) {
	    			String loginAccount = accountLogin.getLoginAccount();
	    			bean.setLoginAccount(loginAccount);
				}
			}
	        // The returned list is the same one fetched from the attendance service, now carrying
	        // name, display state and login account per entry.
	        return attendanceStuList;
		}
    	else {
    		throw new RuntimeException("classCourseId is null!");
		}
	}
}
