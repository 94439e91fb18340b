/*
 * Assembles a summary for one class session. The session bean is looked up by id and then filled
 * with its class name, the unsigned-student count for its sign rule and the rule's time window
 * before being returned. The session's class id and sign rule id drive the class and rule lookups,
 * and the attendance service supplies the count. A missing session id raises a RuntimeException.
 */
package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 查询考勤列表的开始时间，结束时间，未签到人数
 * 
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange.QuerySignatureDetails")
public class QuerySignatureDetails extends DispatcherAbstractServiceImpl {
	
	@Autowired
    private IFaceCourseArrangementService faceCourseArrangementService;
	@Autowired
    private IClassBasicInfoService classBasicInfoService;
	@Autowired
    private ISignatureRuleService signatureRuleService;
	@Autowired
    private IAttendanceStuService attendanceStuService;
    		
	@Override
    public String getServiceCode() {
        return "querySignatureDetails";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
    	//从请求参数中获取到课程的id值
    	String classCourseId = request.getParameter("classCourseId");
    	if (PropertyUtil.objectNotEmpty(classCourseId)) {
			//根据课程id值获取到这个课程的所有信息
			FaceCourseArrangementBean faceCourse = faceCourseArrangementService.findFaceCourseArrangementById(classCourseId);
			String classId = faceCourse.getClassId();
	    	String ruleId = faceCourse.getSignRuleId();
	    	// The class name comes from the class record the session points to and is copied onto
	    	// the session bean for display.
	    	ClassBasicInfoBean classBasic = classBasicInfoService.findClassBasicInfoById(classId);
	    	String classInfoName = classBasic.getClassInfoName();
	    	faceCourse.setClassName(classInfoName);
	    	// The count service returns a list, and only index 0 is read as the unsigned count, so
	    	// the list must hold at least one element.
	    	List<Integer> countlist = attendanceStuService.countSignNumByRule(ruleId);
	    	int unSignCount = countlist.get(0);
	    	faceCourse.setUnSignCount(unSignCount);
	    	SignatureRuleBean signatureRule = signatureRuleService.findSignatureRuleById(ruleId);
	    	// Both times come from the sign rule. The sign-in begin time is stored as signInTime
	    	// and the sign-in end time as signOutTime on the returned bean.
	    	Date signInTime = signatureRule.getSignInBeginTime();
	    	Date signOutTime = signatureRule.getSignInEndTime();
	    	faceCourse.setSignInTime(signInTime);
	    	faceCourse.setSignOutTime(signOutTime);
	        // Returns the same session bean fetched above, now carrying the class name, unsigned
	        // count and times.
	        return faceCourse;
		}
    	else {
			throw new RuntimeException("classCourseId is null!!!");
		}
	}
}
