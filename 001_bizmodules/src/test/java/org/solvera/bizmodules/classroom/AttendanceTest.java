/*
 * Tests of workbench attendance against seeded sign rules and attendance rows. They cover which
 * rules each role sees for today and for May 2024, and class details looked up by arrangement or
 * by rule. They also cover the student list filtered by sign state and how state changes are
 * stored. Tests that change rows put them back in finally through restore, which writes straight
 * to the database. withState signs in anew as teacher on every call.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.solvera.bizmodules.classroom.ClassTest.values;
import static org.solvera.bizmodules.classroom.FaceCourseArrangeTest.days;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Attendance (workbench). Today: sr-1/sr-2 (arrangements of t-teacher), sr-3 (c-1, no arrangement), sr-temp-1
 * (temporary) and sr-c2-1 (c-2). att-1-2, att-2-3 and att-3-3 are changed here and restored.
 */
class AttendanceTest extends WebTestSupport {

	@Autowired
	private DataSource dataSource;

	private void restore(String id) {
		// This clears the sign-in, sign-out and leave states and sets SIGN_STATE to 3, the form
		// each changed row is returned to.
		new JdbcTemplate(dataSource).update("UPDATE GT_ATTENDANCE_STU SET SIGN_IN_STATE = NULL, SIGN_OUT_STATE = NULL,"
				+ " LEAVE_STATE = NULL, SIGN_STATE = 3 WHERE STU_ATTENDANCE_ID = ?", id);
	}

	private List<String> dayRules(MockHttpSession session) throws Exception {
		// Returns the rule ids of today's rules as this session's user sees them.
		return values(mobile("queryAttendanceDayRule", "1_0_0", session).get("data"), "ruleId");
	}

	private List<String> mayDays(MockHttpSession session) throws Exception {
		// Returns the days of May 2024 that have rules, as yyyy-MM-dd strings.
		return days(mobile("queryAttendanceMonthRule", "1_0_0", session, "month", "2024-05").get("data"));
	}

	/**
	 * querySignState takes a string of state codes, for example "23" for two states. A pageSize of
	 * 100 keeps the whole list on one page.
	 */
	private List<String> withState(String ruleId, String states) throws Exception {
		return values(mobile("queryAttendanceStudentList", "1_0_0", workbench("teacher", "teacher"), "queryRuleId", ruleId,
				"querySignState", states, "pageSize", "100").get("data").get("resultList"), "stuAttendanceId");
	}

	@Test
	void dayViewByRole() throws Exception {
		// A teacher sees the rules of its own arrangements, but not sr-3, which has no
		// arrangement.
		List<String> teacher = dayRules(workbench("teacher", "teacher"));
		assertTrue(teacher.containsAll(List.of("sr-1", "sr-2")));
		assertFalse(teacher.contains("sr-3"));
		// The manager sees every rule of c-1, including sr-3, but none of c-2 and no temporary
		// rule.
		List<String> manager = dayRules(workbench("manager", "teacher"));
		assertTrue(manager.containsAll(List.of("sr-1", "sr-2", "sr-3")));
		assertFalse(manager.contains("sr-c2-1"));
		assertFalse(manager.contains("sr-temp-1"));
		// Admin sees rules of every class, but still no temporary rule.
		List<String> admin = dayRules(workbench("admin", ""));
		assertTrue(admin.containsAll(List.of("sr-1", "sr-3", "sr-c2-1")));
		assertFalse(admin.contains("sr-temp-1"));
	}

	@Test
	void monthViewByRole() throws Exception {
		// In May only the teacher's c-2 arrangement day shows. The manager sees no days, and admin
		// sees two.
		assertEquals(List.of("2024-05-12"), mayDays(workbench("teacher", "teacher")));
		assertEquals(List.of(), mayDays(workbench("manager", "teacher")));
		assertEquals(List.of("2024-05-10", "2024-05-12"), mayDays(workbench("admin", "")));
	}

	@Test
	void classAttendanceDetailsByArrangementOrRule() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		// Given a classCourseId, the rule comes from the arrangement: fca-2 gives sr-2 with three
		// students.
		JsonNode byCourse = mobile("queryClassAttendanceDetails", "1_0_0", teacher, "classCourseId", "fca-2").get("data");
		assertEquals("sr-2", byCourse.get("ruleId").asText());
		assertEquals(3, byCourse.get("countStu").asInt());
		JsonNode byRule = mobile("queryClassAttendanceDetails", "1_0_0", teacher, "ruleId", "sr-3").get("data");
		assertEquals("Safety Training Class 1", byRule.get("className").asText());
		assertEquals("signature_meeting", byRule.get("applicationName").asText());
		// With neither classCourseId nor ruleId, the envelope reports failure.
		assertFalse(mobile("queryClassAttendanceDetails", "1_0_0", teacher).get("success").asBoolean());
	}

	@Test
	void studentListIsPagedAndFilteredByState() throws Exception {
		// Page 2 at size 2 holds the single row left, so fca-1 has three attendance rows.
		JsonNode page = mobile("queryAttendanceStudentList", "1_0_0", workbench("teacher", "teacher"),
				"queryClassCourseId", "fca-1", "pageSize", "2", "currentPage", "2").get("data");
		assertEquals(1, page.get("resultList").size());
		assertEquals(List.of("att-1-1"), withState("sr-1", "1"));
		assertEquals(List.of("att-1-3"), withState("sr-1", "5"));
		assertTrue(withState("sr-1", "6").contains("att-1-2"));
	}

	@Test
	void updateStateRules() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		try {
			// att-2-3 is refused state 3, with isSuccess false and the message under data.
			JsonNode refused = mobile("updateStudentAttendance", "1_0_0", teacher, "id", "att-2-3", "signState", "3").get("data");
			assertFalse(refused.get("isSuccess").asBoolean());
			assertEquals("设置签退前请先设置签到", refused.get("message").asText());

			// After state 2, att-1-2 leaves state 6 but is not yet listed under 3.
			mobile("updateStudentAttendance", "1_0_0", teacher, "id", "att-1-2", "signState", "2");
			assertTrue(withState("sr-1", "2").contains("att-1-2"));
			assertFalse(withState("sr-1", "6").contains("att-1-2"));
			assertFalse(withState("sr-1", "3").contains("att-1-2"));
			// State 3 then lists it under 3.
			mobile("updateStudentAttendance", "1_0_0", teacher, "id", "att-1-2", "signState", "3");
			assertTrue(withState("sr-1", "3").contains("att-1-2"));
			// back to not signed, then on leave
			mobile("updateStudentAttendance", "1_0_0", teacher, "id", "att-1-2", "signState", "6");
			assertTrue(withState("sr-1", "6").contains("att-1-2"));
			// its late and early sub-states stay in the row, but no longer list it
			assertFalse(withState("sr-1", "23").contains("att-1-2"));
			// State 5 moves it out of 6 and into 5.
			mobile("updateStudentAttendance", "1_0_0", teacher, "id", "att-1-2", "signState", "5");
			assertTrue(withState("sr-1", "5").contains("att-1-2"));
			assertFalse(withState("sr-1", "6").contains("att-1-2"));
		} finally {
			// The row is put back even when an assertion fails, so other tests see the seeded
			// state.
			restore("att-1-2");
		}
	}

	@Test
	void updateVersionOneFiveSetsTheState() throws Exception {
		try {
			// Version 1_5_0 of the same job also stores the new state.
			mobile("updateStudentAttendance", "1_5_0", workbench("teacher", "teacher"), "id", "att-3-3", "signState", "2");
			assertTrue(withState("sr-3", "2").contains("att-3-3"));
		} finally {
			restore("att-3-3");
		}
	}

	@Test
	void attendanceOfOneCourse() throws Exception {
		JsonNode list = mobile("queryAttendanceStuList", "1_5_0", workbench("teacher", "teacher"), "classCourseId", "fca-2").get("data");
		// Rows come in student order, and each carries its login account.
		assertEquals(List.of("att-2-1", "att-2-2", "att-2-3"), values(list, "stuAttendanceId"));
		assertEquals(List.of("student", "student2", "student3"), values(list, "loginAccount"));
		// signed (late), signed, not signed; then signed, not signed, on leave
		assertEquals(List.of("2", "2", "3"), values(list, "attendanceState"));
		// fca-1 gives a different mix of states for the same three students.
		assertEquals(List.of("2", "3", "1"), values(mobile("queryAttendanceStuList", "1_5_0", workbench("teacher", "teacher"),
				"classCourseId", "fca-1").get("data"), "attendanceState"));
	}

	@Test
	void signatureDetails() throws Exception {
		JsonNode details = mobile("querySignatureDetails", "1_0_0", workbench("teacher", "teacher"), "classCourseId", "fca-2").get("data");
		assertEquals("Safety Training Class 1", details.get("className").asText());
		// Only the types are checked here, not the values.
		assertTrue(details.get("signInTime").isNumber());
		assertTrue(details.get("unSignCount").isNumber());
	}
}
