/*
 * Defines the class attendance operations offered to other modules, matching the DAO method for
 * method. It covers a student sign lookup, day and month queries for attendance and for sign
 * rules, and an update of an attendance row's no-sign state. Day queries yield ClassAttendance
 * rows, while month queries yield only dates.
 */
package org.solvera.bizmodules.classroom.module.classattendance.service;

import java.util.List;

import org.solvera.bizmodules.classroom.module.classattendance.ClassAttendance;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;

public interface IClassAttendanceService {
	
	//查找学生签到
	public List<AttendanceStuBean> queryStudentListByPage(AttendanceStuQuery attendanceStuQuery);

	//按日规则查找出勤信息
	public List<ClassAttendance> findAttendanceDayRule(FaceCourseArrangementQuery faceCourseArrangementQuery);

	//按月规则查找
	public List<java.util.Date> findAttendanceMonthRule(FaceCourseArrangementQuery faceCourseArrangementQuery);

	//将出勤的未签到状态修改
	public void updateAttendanceNoSign(String id, Integer state);

	//按日规则查找签到规则
	public List<ClassAttendance> findSignRuleDayRule(
			FaceCourseArrangementQuery faceCourseArrangementQuery);

	/**
	 * The month counterpart of findSignRuleDayRule, taking the same query object but returning
	 * dates instead of rows.
	 */
	public List<java.util.Date> findSignRuleMonthRule(
			FaceCourseArrangementQuery faceCourseArrangementQuery);
}
