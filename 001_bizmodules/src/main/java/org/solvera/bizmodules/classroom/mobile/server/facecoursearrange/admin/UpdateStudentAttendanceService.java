/*
 * Updates one student attendance record from request parameters. The id picks the record, and the
 * signState code decides which single state field is set before the bean goes to the attendance
 * service. The response is always an empty string.
 */
package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.admin;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 更改学生考勤状态的
 * 
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.admin.UpdateStudentAttendanceService")
public class UpdateStudentAttendanceService extends DispatcherAbstractServiceImpl {
	
	/**
	 * Persists the partly filled attendance bean; the qualifier selects the implementation by its
	 * bean name.
	 */
	@Autowired
	@Qualifier("org.solvera.components.signature.attendancestu.service.impl.AttendanceStuServiceImpl")
    private IAttendanceStuService attendanceStuService;
	
	@Override
    public String getServiceCode() {
        return "updateStudentAttendance";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
    	//获取学生的考勤主键
    	String id = request.getParameter("id");
    	//获取学生的考勤状态
    	String signState = request.getParameter("signState");
    	if (PropertyUtil.objectNotEmpty(id)) {
    		AttendanceStuBean attendanceStu = new AttendanceStuBean();
			attendanceStu.setStuAttendanceId(id);
			// Codes 1 and 2 set the sign-in state, 3 and 4 set the sign-out state, and 5 sets the
			// leave state. For example, signState "4" gives signOutState 4 and leaves the other
			// two fields unset.
			if ("1".equals(signState)) {//正常签到
				attendanceStu.setSignInState(1);
			}
			else if ("2".equals(signState)) {//迟到
				attendanceStu.setSignInState(2);
			}
			else if ("3".equals(signState)) {//正常签退
				attendanceStu.setSignOutState(3);
			}
			else if ("4".equals(signState)) {//早退
				attendanceStu.setSignOutState(4);
			}
			else if("5".equals(signState)){//请假
				attendanceStu.setLeaveState(1);
			}
			// Also runs when signState is missing or outside 1–5, in which case the bean carries
			// only the id.
			attendanceStuService.updateAttendanceStu(attendanceStu);
		}
        // Also returned when id is empty, so the caller cannot tell whether an update happened.
        return "";
    }
}
