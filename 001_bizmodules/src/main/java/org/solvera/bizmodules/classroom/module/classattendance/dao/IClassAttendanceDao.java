/*
 * Declares the mapper for class attendance data, whose statements are not written in this
 * interface. It offers one student sign query, day and month variants of an attendance lookup and
 * of a sign-rule lookup, all four driven by a FaceCourseArrangementQuery, and one update. Day
 * variants return full ClassAttendance rows, while month variants return only dates.
 */
package org.solvera.bizmodules.classroom.module.classattendance.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.solvera.bizmodules.classroom.module.classattendance.ClassAttendance;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository("org.solvera.bizmodules.classroom.module.classattendance.dao.IClassAttendanceDao")
public interface IClassAttendanceDao {
	
	public List<AttendanceStuBean> queryStudentListByPage(AttendanceStuQuery attendanceStuQuery);

	public List<ClassAttendance> findAttendanceDayRule(FaceCourseArrangementQuery faceCourseArrangementQuery);

	public List<ClassAttendance> findSignRuleDayRule(FaceCourseArrangementQuery faceCourseArrangementQuery);

	public List<java.util.Date> findAttendanceMonthRule(FaceCourseArrangementQuery faceCourseArrangementQuery);

	public List<java.util.Date> findSignRuleMonthRule(FaceCourseArrangementQuery faceCourseArrangementQuery);

	public void updateAttendanceNoSign(@Param(value="id") String id,@Param(value="state") Integer state);
}
