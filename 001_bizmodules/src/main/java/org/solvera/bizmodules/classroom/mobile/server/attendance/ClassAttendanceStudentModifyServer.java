/*
 * Sets one student attendance record to a state chosen by a numeric code and answers with an
 * isSuccess and message map. doProcess loads the stored record and builds a fresh bean that holds
 * only the attendance id and the one changed field. For codes 1, 2, 5 and 6 it also calls
 * updateAttendanceNoSign to switch the record's not-signed flag. Sign-out codes 3 and 4 are
 * refused while the stored record has no sign-in state.
 */
package org.solvera.bizmodules.classroom.mobile.server.attendance;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.classroom.module.classattendance.service.IClassAttendanceService;
import org.solvera.components.signature.SignatureConstant;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 添加或修改签到表
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.attendance.ClassAttendanceStudentModifyServer")
public class ClassAttendanceStudentModifyServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.signature.attendancestu.service.impl.AttendanceStuServiceImpl")
    private IAttendanceStuService attendanceStuService;

    @Autowired
    private IClassAttendanceService classAttendanceService;

    @Override
    public String getServiceCode() {
        return "updateStudentAttendance";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest httpServletRequest) {
        // The map starts as success, and only the two sign-out guards change it, so a request
        // without an id gets it back unchanged.
        Map<String,Object> map =new HashMap<>();
        map.put("isSuccess",true);
        map.put("message","成功");
        String id = httpServletRequest.getParameter("id");//签到id
        String signState =httpServletRequest.getParameter("signState");//签到状态（1：正常 2：迟到  3：早退  4：正常  5：请假   6未签到）
        if(PropertyUtil.objectNotEmpty(id)){
            // The stored record is read only to check its sign-in state for codes 3 and 4.
            AttendanceStuBean bean = attendanceStuService.findAttendanceStuById(id);
            //此参数AttendanceStuBean主要是用来存放签到状态的，在修改时存在一个问题，假如前端只传一个点迟到或早退，另一个为默认值，保存实体类时，会把另一个置空，
            //为解决这个问题需要重新实例化一个实体类，保存时，默认值为Nuu的字段不会被修改
            AttendanceStuBean attendanceStu = new AttendanceStuBean();
            // Only the id is set before a branch adds one field; for example, code 2 gives a bean
            // with the id and signInState 2.
            attendanceStu.setStuAttendanceId(id);
            if("1".equals(signState)){
                attendanceStu.setSignInState(1);//签到正常
                // Codes 1 and 2 both switch the flag to SIGN_STATE_Y and differ only in
                // signInState.
                classAttendanceService.updateAttendanceNoSign(id,SignatureConstant.SIGN_STATE_Y);//清掉未签到，换成已签到
            }else if("2".equals(signState)){
                attendanceStu.setSignInState(2);//签到迟到
                classAttendanceService.updateAttendanceNoSign(id,SignatureConstant.SIGN_STATE_Y);//清掉未签到，换成已签到
            }else if("3".equals(signState)){
                // For example, a record that never got a sign-in state has code 3 refused with
                // this message, and neither update runs.
                if(!PropertyUtil.objectNotEmpty(bean.getSignInState())){
                    map.put("isSuccess",false);
                    map.put("message","设置签退前请先设置签到");
                    return map;
                }
                attendanceStu.setSignOutState(3);//签退为早退
            }else if("4".equals(signState)){
                if(!PropertyUtil.objectNotEmpty(bean.getSignInState())){
                    map.put("isSuccess",false);
                    map.put("message","设置签退前请先设置签到");
                    return map;
                }
                attendanceStu.setSignOutState(4);//签退为正常
            }else if("5".equals(signState)){
                // Leave writes leaveState 1 on the bean and LEAVE_STATE_Y as the flag.
                attendanceStu.setLeaveState(1);//请假
                classAttendanceService.updateAttendanceNoSign(id,SignatureConstant.LEAVE_STATE_Y);//清掉未签到，换成请假
            }else if("6".equals(signState)){
                // Code 6 only resets the flag to SIGN_STATE_N; the bean saved below carries just
                // the id.
                classAttendanceService.updateAttendanceNoSign(id,SignatureConstant.SIGN_STATE_N);//恢复为未签到
            }
            // Runs for every code once an id is present; codes outside 1 to 6 reach it with an
            // id-only bean.
            attendanceStuService.updateAttendanceStu(attendanceStu);
        }
        return map;
    }
}
