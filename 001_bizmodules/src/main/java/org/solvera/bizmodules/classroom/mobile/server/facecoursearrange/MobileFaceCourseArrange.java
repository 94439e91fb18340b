package org.solvera.bizmodules.classroom.mobile.server.facecoursearrange;

import java.util.Date;
import java.util.List;

import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.springframework.beans.BeanUtils;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Face course arrangement as the mobile client sees it: the arrangement's fields, plus the signed-in
 * student's own attendance under its sign rule (day view), or the days that have courses (month view).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MobileFaceCourseArrange extends FaceCourseArrangementBean {

	/** The student's attendance row for this arrangement; null for a teacher or when there is none. */
	private AttendanceStuBean attendanceStu;
	/** Month view: the distinct training dates that have arrangements. */
	private Date[] monthCourseDates;

	public MobileFaceCourseArrange() {
	}

	/**
	 * Copies the arrangement and picks, from the attendance rows, the one of this student under the
	 * arrangement's sign rule.
	 */
	public MobileFaceCourseArrange(FaceCourseArrangementBean arrange, AuthenticatedUserImpl user, List<AttendanceStuBean> attendanceList) {
		BeanUtils.copyProperties(arrange, this);
		if (user == null || attendanceList == null || arrange.getSignRuleId() == null) {
			return;
		}
		for (AttendanceStuBean attendance : attendanceList) {
			if (arrange.getSignRuleId().equals(attendance.getRuleId()) && user.getEntityID().equals(attendance.getStuId())) {
				this.attendanceStu = attendance;
				break;
			}
		}
	}

	public AttendanceStuBean getAttendanceStu() {
		return attendanceStu;
	}

	public void setAttendanceStu(AttendanceStuBean attendanceStu) {
		this.attendanceStu = attendanceStu;
	}

	public Date[] getMonthCourseDates() {
		return monthCourseDates;
	}

	public void setMonthCourseDates(Date[] monthCourseDates) {
		this.monthCourseDates = monthCourseDates;
	}
}
