/*
 * Returns the sign-in rule schedule for one day, scoped by who is logged in. doProcess reads the
 * session user, defaults the day to today and asks the wechat service for the user's type.
 * Teachers get only their own courses through findAttendanceDayRule. Class managers are limited to
 * the classes linked to them, and any other type is not narrowed by person; both of those paths
 * drop temporary sign-ins and call findSignRuleDayRule.
 */
package org.solvera.bizmodules.classroom.mobile.server.attendance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.classroom.module.classattendance.service.IClassAttendanceService;
import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 登录用户当前日期所培养的课程
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.attendance.ClassAttendanceDayRuleQueryServer")
public class ClassAttendanceDayRuleQueryServer extends DispatcherAbstractServiceImpl {
    /**
     * Gives the login user's type string, which picks the query branch in doProcess.
     */
    @Autowired
    @Qualifier("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
    private IWechatService wechatService;
    @Autowired
    private IClassAttendanceService classAttendanceService;

    @Autowired
    @Qualifier(value = "org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService  teachersService;

    @Autowired
    @Qualifier(value = "org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
    private IClassTeacherService classTeacherService;
    /**
     * With getVersion this is the identity the handler reports; the month handler differs only in
     * its code.
     */
    @Override
    public String getServiceCode() {
        return "queryAttendanceDayRule";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest httpServletRequest) {
        SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(httpServletRequest);
        // With no session user the call ends with a failure message instead of an exception, and
        // no query runs.
        if(currentUser == null){
            return new ResultMessageBean(false, "请先登录系统");
        }
        String day = httpServletRequest.getParameter("day");
        String classId =httpServletRequest.getParameter("classId");
        // A missing or empty day falls back to the server's current date, formatted yyyy-MM-dd.
        if(!PropertyUtil.objectNotEmpty(day)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            day = sdf.format(new Date());
        }
        String userType = wechatService.queryLoginUserType(currentUser.getEntityID());

        // classId is set before branching, so a supplied class narrows the result on every path.
        FaceCourseArrangementQuery query = new FaceCourseArrangementQuery();
        query.setQueryTrainingDay(day);
        query.setQueryClassId(classId);
        // The teacher branch returns early, so the signature_temp exclusion below is never added
        // for teachers.
        if ("teacher".equals(userType)) {
            //教师 只查看自己的课程的签到记录
            TeachersBean teachersBean = teachersService.findTeacherByAdminId(currentUser.getEntityID());
            query.setQueryTeacherId(teachersBean.getTeacherId());
            //查询登录用户当前日期签到的班次安排
            return classAttendanceService.findAttendanceDayRule(query);
        } else if ("classManager".equals(userType)) {
                //班干部 只能查看班干部管理班级的签到考勤记录
                TeachersBean teachersBean = teachersService.findTeacherByAdminId(currentUser.getEntityID());
                // The class ids come from the class-teacher links of the manager's teacher record;
                // after that the manager goes through the same rule query as other users.
                List<String> classIds = classTeacherService.findClassIdByTeacher(teachersBean.getTeacherId());
                query.setQueryClassIds(classIds);
        }
        // Any user type other than teacher or classManager reaches here with only the day and the
        // optional classId as filters.
        query.setQueryNoApplicationName("signature_temp");//过滤掉临时签到
        //查询登录用户当前日期签到的班次安排
        return classAttendanceService.findSignRuleDayRule(query);
    }
}
