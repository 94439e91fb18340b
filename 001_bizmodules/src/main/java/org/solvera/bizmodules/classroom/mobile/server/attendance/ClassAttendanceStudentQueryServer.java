/*
 * Lists the students of one sign-in rule or class course, filtered by sign state, and returns the
 * filled query object. doProcess binds the request parameters onto an AttendanceStuQuery and turns
 * the state codes into sign-in, sign-out, leave and not-signed filters. It then fetches the list
 * and clears the sign-out state on rows whose sign-out window is still open.
 */
package org.solvera.bizmodules.classroom.mobile.server.attendance;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.classroom.module.classattendance.service.IClassAttendanceService;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 班级签到学员列表
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.attendance.ClassAttendanceStudentQueryServer")
public class ClassAttendanceStudentQueryServer extends DispatcherAbstractServiceImpl {
    @Autowired
    private IClassAttendanceService classAttendanceService;

    @Autowired
    private ISignatureRuleService signatureRuleService;


    @Override
    public String getServiceCode() {
        return "queryAttendanceStudentList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest httpServletRequest) {
        String queryClassCourseId = httpServletRequest.getParameter("queryClassCourseId");
        String queryRuleId = httpServletRequest.getParameter("queryRuleId");
        // At least one of queryClassCourseId or queryRuleId must be present.
        if (!PropertyUtil.objectNotEmpty(queryClassCourseId) && !PropertyUtil.objectNotEmpty(queryRuleId)) {
            throw new RuntimeException("queryClassCourseId and queryRuleId is null!");
        }
        AttendanceStuQuery query =null;
        try {
             // Any binding failure is rethrown unchecked, wrapping the original exception.
             query = (AttendanceStuQuery) HttpServletRequestUtils.paramToObj(httpServletRequest,AttendanceStuQuery.class);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        List<Integer> querySignInStates = new ArrayList<Integer>();
        List<Integer> querySignOutStates = new ArrayList<Integer>();
        // Each code present adds its own filter, so codes combine: codes 1 and 2 go to the sign-in
        // list and 3 and 4 to the sign-out list. For example, a value holding 2 and 6 sets the
        // sign-in list to [2] and queryNoSign to 1.
        if(PropertyUtil.objectNotEmpty(query.getQuerySignState())){
            //签到状态（1：正常 2：迟到  3：早退  4：正常  5：请假   6未签到）
            if(query.getQuerySignState().contains("1")){
                querySignInStates.add(1);
            }
            if(query.getQuerySignState().contains("2")){
                querySignInStates.add(2);
            }
            if(query.getQuerySignState().contains("3")){
                querySignOutStates.add(3);
            }
            if(query.getQuerySignState().contains("4")){
                querySignOutStates.add(4);
            }
            if(query.getQuerySignState().contains("5")){
                query.setQueryLeaveState(1);
            }
            if(query.getQuerySignState().contains("6")){
                query.setQueryNoSign(1);//1查询未签到
            }
            // Both lists are set only when a state value was sent; otherwise the query keeps
            // whatever binding left in them.
            query.setQuerySignInStates(querySignInStates);
            query.setQuerySignOutStates(querySignOutStates);
        }
        List<AttendanceStuBean> list = classAttendanceService.queryStudentListByPage(query);
        SignatureRuleBean rule =null;
        if(PropertyUtil.objectNotEmpty(list)){
          // The rule is read from the first row only, so every row is checked against that one
          // rule's sign-out end time.
          String ruleId = list.get(0).getRuleId();
            rule = signatureRuleService.findSignatureRuleById(ruleId);
        }
        for (AttendanceStuBean bean:list) {
            // For example, if sign-out ends at 18:00, it is now 17:30 and a row has no sign-out
            // time, that row's sign-out state is cleared. After 18:00, or once a time is recorded,
            // the state is kept.
            if(PropertyUtil.objectNotEmpty(rule) && PropertyUtil.objectNotEmpty(rule.getSignOutEndTime()) && !PropertyUtil.objectNotEmpty(bean.getSignOutTime()) &&rule.getSignOutEndTime().getTime()> new Date().getTime()){
                //如果未到签退结束时间，可以认为是未记录，所以不显示为“未签退”
                bean.setSignOutState(null);
            }
        }
        // The rows go back inside the query object rather than as a bare list.
        query.setResultList(list);
        return query;
    }
}
