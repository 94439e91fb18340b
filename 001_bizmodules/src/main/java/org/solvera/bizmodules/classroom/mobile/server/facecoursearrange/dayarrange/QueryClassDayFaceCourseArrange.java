/*
 * Returns the face-to-face course arrangements of one class, optionally for one training date, and
 * fills in each arrangement with the class name, the number of students in the class, and the
 * signed and unsigned counts. doProcess requires classId and loads the arrangements. For each one
 * it queries the class info, the class student list and the attendance count for that
 * arrangement's sign rule. It writes these values onto the same beans it returns.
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
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.utils.DateUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 根据班级查询每日面授安排.
 *
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.facecoursearrange.dayarrange.QueryClassDayFaceCourseArrange")
public class QueryClassDayFaceCourseArrange extends DispatcherAbstractServiceImpl {

	@Autowired
	private IFaceCourseArrangementService faceCourseArrangementService;
	@Autowired
	private IClassBasicInfoService classBasicInfoService;
	@Autowired
	private IClassStuService classStuService;
	@Autowired
	private IAttendanceStuService attendanceStuService;

	@Override
	public String getServiceCode() {
		return "queryClassDayFaceCourseArrange";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		//获取classId
		String classId = request.getParameter("classId");
		// An empty or missing classId ends the request with a RuntimeException; trainingDate is
		// optional.
		if (PropertyUtil.objectNotEmpty(classId)) {
			//排课日期
			String trainingDate =request.getParameter("trainingDate");
			// When no trainingDate is given, null is passed as the date to the arrangement
			// service.
			Date queryDate = null;
			if(trainingDate != null && !"".equals(trainingDate)){
				queryDate = DateUtils.parseDateFromString(trainingDate, "yyyy-MM-dd");
			}
			//根据班级id和排课日期查询每日排课表
			List<FaceCourseArrangementBean> list = faceCourseArrangementService.findFaceCourseArrangementByClassId(classId, queryDate);
			for (FaceCourseArrangementBean faceCourse : list) {
				//根据班级id查询班级基本信息
				ClassBasicInfoEntity classBasic = classBasicInfoService.findClassBasicInfoById(classId).toEntity();
				String classInfoName = classBasic.getClassInfoName();
				faceCourse.setClassName(classInfoName);
				//根据班级id查询班级学员
				ClassStuQuery query =new ClassStuQuery();
				query.setQueryClassId(classId);
				List<ClassStuBean> stuList = classStuService.findClassStuList(query );
				int countStu = stuList.size();
				faceCourse.setCountStu(countStu);
				//通过考勤规则id查询考勤学员表
				String ruleId = faceCourse.getSignRuleId();
				List<Integer> countlist = attendanceStuService.countSignNumByRule(ruleId);
				// The value at index 1 of the returned counts is taken as the signed number.
				int signCount = countlist.get(1);
				faceCourse.setSignCount(signCount);
				// Unsigned is total students minus signed; for 30 students with 12 signed, the
				// arrangement shows 18.
				int unSignCount = countStu - signCount;
				faceCourse.setUnSignCount(unSignCount);
			}
			return list;
		} else {
			throw new RuntimeException("classId or trainingDate is null!!!");
		}
	}

}
