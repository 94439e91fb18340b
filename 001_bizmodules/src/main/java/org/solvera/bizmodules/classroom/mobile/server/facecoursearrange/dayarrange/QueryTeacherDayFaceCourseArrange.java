/*
 * Returns the face-to-face course arrangements taught by the logged-in back-office user,
 * optionally for one training date, each filled in with the class name, class student count, and
 * signed and unsigned counts. doProcess maps the session user to a teacher through the admin id
 * and loads that teacher's arrangements. For each one it looks up the class info, student list and
 * sign-rule attendance, using the class and rule ids stored on the arrangement itself.
 */
package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.entity.ClassBasicInfoEntity;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.utils.DateUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信查询老师的课程排期信息.
 *
 */
@Service("org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean")
public class QueryTeacherDayFaceCourseArrange extends DispatcherAbstractServiceImpl {


	@Autowired
	private IFaceCourseArrangementService faceCourseArrangementService;
	@Autowired
	private ITeachersService teachersService;
	@Autowired
	private IClassBasicInfoService classBasicInfoService;
	@Autowired
	private IClassStuService classStuService;
	@Autowired
	private IAttendanceStuService attendanceStuService;
	
	@Override
	public String getServiceCode() {
		return "queryTeacherDayFaceCourseArrange";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		//获取后台登录用户，再通过其id获取teacherId
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		
		// Without a back-office session, the code falls through to the login RuntimeException at
		// the end.
		if (currentUser != null) {
			String adminId = currentUser.getSwbUserId();
			TeachersBean teachersBean = teachersService.findTeacherByAdminId(adminId);
			String teacherId = teachersBean.getTeacherId();
			// A teacher record with an empty teacher id ends the request with a RuntimeException.
			if (PropertyUtil.objectNotEmpty(teacherId)) {
				//排课日期
				String trainingDate =request.getParameter("trainingDate");
				// When no trainingDate is given, null is passed as the date to
				// findFaceCourseArrangementByDate.
				Date queryDate = null;
				if(trainingDate != null && !"".equals(trainingDate)){
					queryDate = DateUtils.parseDateFromString(trainingDate, "yyyy-MM-dd");
				}
				//根据老师id和排课日期查询每日排课表
				List<FaceCourseArrangementBean> list = faceCourseArrangementService.findFaceCourseArrangementByDate(teacherId,queryDate);
				for (FaceCourseArrangementBean faceCourse : list) {
					//从排课中获取班级id
					String classId = faceCourse.getClassId();
					//从排课中获取考勤规则id
					String ruleId = faceCourse.getSignRuleId();
					//根据班级id查询班级基本信息
					ClassBasicInfoEntity classBasic = classBasicInfoService.findClassBasicInfoById(classId).toEntity();
					String classInfoName = classBasic.getClassInfoName();
					faceCourse.setClassName(classInfoName);
					ClassStuQuery query =new ClassStuQuery();
					query.setQueryClassId(classId);
					//通过班级id查询班级有多少学员
					List<ClassStuBean> stuList = classStuService.findClassStuList(query);
					int countStu = stuList.size();
					faceCourse.setCountStu(countStu);
					//通过考勤规则id查询考勤学员表
					List<Integer> countlist = attendanceStuService.countSignNumByRule(ruleId);
					// Index 1 of the counts list is used as the signed number, and unsigned is the
					// student count minus it; 25 students with 20 signed give 5.
					int signCount = countlist.get(1);
					faceCourse.setSignCount(signCount);
					//设置未签到人数
					int unSignCount = countStu - signCount;
					faceCourse.setUnSignCount(unSignCount);
				}
				// The beans are updated in place and the same list is returned.
				return list;
			} else {
				throw new RuntimeException("swbUserId or password is null!!!");
			}
		}
		throw new RuntimeException("请先登录系统");
	}

}
