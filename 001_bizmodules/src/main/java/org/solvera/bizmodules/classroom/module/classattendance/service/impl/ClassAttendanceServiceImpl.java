/*
 * Implements the attendance service as a thin pass-through. Every method forwards its arguments
 * unchanged to the injected DAO and returns the DAO's result as is, with no validation, mapping or
 * caching in between. Nulls and empty lists therefore reach callers exactly as the DAO produces
 * them.
 */
package org.solvera.bizmodules.classroom.module.classattendance.service.impl;

import java.util.List;

import org.solvera.bizmodules.classroom.module.classattendance.ClassAttendance;
import org.solvera.bizmodules.classroom.module.classattendance.dao.IClassAttendanceDao;
import org.solvera.bizmodules.classroom.module.classattendance.service.IClassAttendanceService;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.module.classattendance.service.impl.ClassAttendanceServiceImpl")
public class ClassAttendanceServiceImpl implements IClassAttendanceService{

	/**
	 * Field-injected, so an instance built with new outside Spring has a null DAO, and every
	 * method then throws NullPointerException.
	 */
	@Autowired
	private IClassAttendanceDao classAttendanceDao;

	/**
	 * 查找学生签到信息
	 */
	@Override
	public List<AttendanceStuBean> queryStudentListByPage(AttendanceStuQuery attendanceStuQuery) {
		return classAttendanceDao.queryStudentListByPage(attendanceStuQuery);
	}

	/**
	 * 日规则查找出勤信息
	 */
	@Override
	public List<ClassAttendance> findAttendanceDayRule(FaceCourseArrangementQuery faceCourseArrangementQuery) {
		return classAttendanceDao.findAttendanceDayRule(faceCourseArrangementQuery);
	}

	/**
	 * 月规则查找出勤信息
	 */
	@Override
	public List<java.util.Date> findAttendanceMonthRule(FaceCourseArrangementQuery faceCourseArrangementQuery) {
		return classAttendanceDao.findAttendanceMonthRule(faceCourseArrangementQuery);
	}

	/**
	 * 将出勤的未签到状态修改
	 */
	@Override
	public void updateAttendanceNoSign(String id, Integer state) {
		// The id and state are passed on without checking, so a null state or an unknown id
		// reaches the update statement as given.
		classAttendanceDao.updateAttendanceNoSign(id,state);
	}

	/**
	 * 按照日规则查找签到规则的出勤信息
	 */
	@Override
	public List<ClassAttendance> findSignRuleDayRule(
			FaceCourseArrangementQuery faceCourseArrangementQuery) {
		// Uses the same query type as the month variant below; callers pick the day form when they
		// need full rows and the month form when dates alone suffice.
		return classAttendanceDao.findSignRuleDayRule(faceCourseArrangementQuery);
	}

	/**
	 * 按照月规则查找签到规则的出勤信息
	 */
	@Override
	public List<java.util.Date> findSignRuleMonthRule(
			FaceCourseArrangementQuery faceCourseArrangementQuery) {
		return classAttendanceDao.findSignRuleMonthRule(faceCourseArrangementQuery);
	}



}
