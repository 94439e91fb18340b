// Stand-in for the platform's IAttendanceStuService.
package org.solvera.components.signature.attendancestu.service;

import java.util.List;

import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;

public interface IAttendanceStuService {

	AttendanceStuBean findAttendanceStuById(String stuAttendanceId);

	/** All attendance rows of a sign rule. */
	List<AttendanceStuBean> findAttendanceStuByRuleId(String ruleId);

	List<AttendanceStuBean> findAttendanceStuList(AttendanceStuQuery query);

	/** [not signed count, signed count] of a sign rule. */
	List<Integer> countSignNumByRule(String ruleId);

	/** Count of the rule's rows that are not signed. */
	int queryAbsenceNum(String ruleId);

	/** Updates the non-null fields of the row given by stuAttendanceId. */
	int updateAttendanceStu(AttendanceStuBean bean);
}
