/*
 * Tests of face course arrangements for the day, the month and a class, using seeded arrangements
 * of t-teacher. Dates come back as epoch milliseconds. days, which AttendanceTest shares, turns
 * such an array into yyyy-MM-dd strings in the JVM's default time zone.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.solvera.bizmodules.classroom.ClassTest.values;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Course arrangements: fca-1 (AM, sr-1) and fca-2 (PM, sr-2) of t-teacher in c-1 today; fca-c2-1 of t-teacher in
 * c-2 on 2024-05-12.
 */
class FaceCourseArrangeTest extends WebTestSupport {

	static List<String> days(JsonNode dates) {
		List<String> days = new ArrayList<>();
		dates.forEach(d -> days.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(d.asLong()))));
		return days;
	}

	@Test
	void classDayArrangementsCarryCounts() throws Exception {
		// Both of today's c-1 arrangements come back in order, each with the class name and a
		// student count.
		JsonNode list = mobile("queryClassDayFaceCourseArrange", "1_0_0", workbench("teacher", "teacher"), "classId", "c-1").get("data");
		assertEquals(List.of("fca-1", "fca-2"), values(list, "classCourseId"));
		assertEquals("Safety Training Class 1", list.get(0).get("className").asText());
		assertEquals(3, list.get(0).get("countStu").asInt());
	}

	@Test
	void teacherDayArrangements() throws Exception {
		JsonNode list = mobile("queryTeacherDayFaceCourseArrange", "1_0_0", workbench("teacher", "teacher")).get("data");
		assertEquals(List.of("fca-1", "fca-2"), values(list, "classCourseId"));
	}

	@Test
	void dayArrangementsBySlotWithTheStudentsOwnAttendance() throws Exception {
		// For a student, the day is split into amitems and pmitems. Each item carries that
		// student's own attendance row under the arrangement's sign rule.
		JsonNode forStudent = mobile("queryDayFaceCourseArrange", "1_0_0", student("student")).get("data");
		JsonNode am = forStudent.get("amitems").get(0);
		assertEquals("fca-1", am.get("classCourseId").asText());
		assertEquals("att-1-1", am.get("attendanceStu").get("stuAttendanceId").asText());
		assertEquals("att-2-1", forStudent.get("pmitems").get(0).get("attendanceStu").get("stuAttendanceId").asText());
		// a teacher sees the arrangements of his teacher record, without attendance
		JsonNode forTeacher = mobile("queryDayFaceCourseArrange", "1_0_0", workbench("teacher", "teacher")).get("data");
		// A teacher gets the arrangements but no attendanceStu field, since null fields are left
		// out of the JSON.
		assertEquals("fca-2", forTeacher.get("pmitems").get(0).get("classCourseId").asText());
		assertFalse(forTeacher.get("pmitems").get(0).has("attendanceStu"));
		// The manager's teacher record has no arrangements today, so data is empty.
		assertEquals(0, mobile("queryDayFaceCourseArrange", "1_0_0", workbench("manager", "teacher")).get("data").size());
	}

	@Test
	void monthDaysThatHaveCourses() throws Exception {
		JsonNode teacher = mobile("queryMonthFaceCourseArrange", "1_0_0", workbench("teacher", "teacher"), "queryMonth", "2024-05");
		// Only 2024-05-12 has a course in May for the teacher.
		assertEquals(List.of("2024-05-12"), days(teacher.get("data").get("monthCourseDates")));
		// u-student is not in c-2
		assertEquals(0, mobile("queryMonthFaceCourseArrange", "1_0_0", student("student"), "queryMonth", "2024-05")
				.get("data").get("monthCourseDates").size());
	}

	@Test
	void existFaceCourse() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		// c-1 has arrangements, and an unknown class id gives false rather than an error.
		assertTrue(mobile("existFaceCourse", "1_0_0", teacher, "queryClassId", "c-1").get("data").asBoolean());
		assertFalse(mobile("existFaceCourse", "1_0_0", teacher, "queryClassId", "no-class").get("data").asBoolean());
	}
}
