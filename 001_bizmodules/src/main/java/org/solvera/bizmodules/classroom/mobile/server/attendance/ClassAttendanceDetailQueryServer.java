/*
 * Builds one detail view of a sign-in rule for a class and returns it as a course arrangement
 * bean. doProcess needs classCourseId or ruleId. It first settles the arrangement, class id and
 * rule id. It then fills the bean with the class name, the absence count, the rule's time windows
 * and the class's student total. A rule with no arrangement still gets a blank bean, with the
 * class id taken from the rule's application code.
 */
package org.solvera.bizmodules.classroom.mobile.server.attendance;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 签到规则信息查询 签到规则不关联课程安排
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.attendance.ClassAttendanceDetailQueryServer")
public class ClassAttendanceDetailQueryServer extends DispatcherAbstractServiceImpl {

    @Autowired
    private IFaceCourseArrangementService faceCourseArrangementService;

    @Autowired
    private IClassBasicInfoService classBasicInfoService;

    @Autowired
    private ISignatureRuleService signatureRuleService;

    @Autowired
    private IAttendanceStuService attendanceStuService;

    @Autowired
    private IClassStuService classStuService;

    @Override
    public String getServiceCode() {
        return "queryClassAttendanceDetails";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest httpServletRequest) {
        String classCourseId = httpServletRequest.getParameter("classCourseId");
        String ruleId = httpServletRequest.getParameter("ruleId");
        // The request fails only when both ids are empty; either one alone is enough.
        if(!PropertyUtil.objectNotEmpty(classCourseId) && !PropertyUtil.objectNotEmpty(ruleId)){
            throw new com.sun.star.uno.RuntimeException("classCourseId and ruleId is null!!!");
        }
        FaceCourseArrangementBean faceCourse = null;
        String classId = null;
        if(PropertyUtil.objectNotEmpty(classCourseId)) {
            //查询班级课程安排信息
            faceCourse = faceCourseArrangementService.findFaceCourseArrangementById(classCourseId);
            classId = faceCourse.getClassId();
            // When classCourseId is given, the rule id comes from the arrangement and any ruleId
            // parameter is overridden.
            ruleId = faceCourse.getSignRuleId();
        } else{
            FaceCourseArrangementQuery faceCourseArrangementQuery =new FaceCourseArrangementQuery();
            faceCourseArrangementQuery.setQuerySignRuleId(ruleId);
            List<FaceCourseArrangementBean> arrangementList = faceCourseArrangementService.findFaceCourseArrangementList(faceCourseArrangementQuery);
            // Several arrangements can share one rule; only the first one returned supplies the
            // class id and the bean that is filled.
            if(PropertyUtil.objectNotEmpty(arrangementList)){
                faceCourse = arrangementList.get(0);
                classId = faceCourse.getClassId();
            } else{
                // Without any arrangement, the rule's application code serves as the class id, and
                // the returned bean holds only the fields set below.
                SignatureRuleBean rule = signatureRuleService.findSignatureRuleById(ruleId);
                classId = rule.getApplicationCode();
                faceCourse = new FaceCourseArrangementBean();
            }
        }
        //查询班级基本信息
        ClassBasicInfoBean classBasic = classBasicInfoService.findClassBasicInfoById(classId);
        String classInfoName = classBasic.getClassInfoName();
        faceCourse.setClassName(classInfoName);


        //查询当前签到规则下未签到人数
        int num = attendanceStuService.queryAbsenceNum(ruleId);
        faceCourse.setUnSignCount(num);

        //将签到时间设置给bean
        SignatureRuleBean signatureRule = signatureRuleService.findSignatureRuleById(ruleId);
        faceCourse.setSignInBeginTime(signatureRule.getSignInBeginTime());
        faceCourse.setSignInEndTime(signatureRule.getSignInEndTime());
        faceCourse.setSignOutBeginTime(signatureRule.getSignOutBeginTime());
        faceCourse.setSignOutEndTime(signatureRule.getSignOutEndTime());
        faceCourse.setApplicationName(signatureRule.getApplicationName());
        // ruleId is written back so the caller gets it even when only classCourseId was sent.
        faceCourse.setRuleId(ruleId);
        //根据班级id查询班级下总学员数
        ClassStuQuery classStuQuery = new ClassStuQuery();
        // The class total is the size of the returned list, which is requested with page size -1
        // instead of a normal page size.
        classStuQuery.setPageSize(-1);
        classStuQuery.setQueryClassId(classId);
        List<ClassStuBean> list = classStuService.findClassStuList(classStuQuery);
        faceCourse.setCountStu(list.size());
        return faceCourse;
    }
}
