/*
 * Drives the leave request flow: students apply through userAddLeave, list their own applications
 * and cancel them, while workbench sessions count, list and approve the applications of their
 * classes. An application is found by user id and apply date. Apply dates are kept in whole
 * seconds, so apply waits for a new second and finds the new date by comparing the list before and
 * after the call. Students and classes are shared between tests. So counts are compared before and
 * after, never as absolute values, and every test cancels what it applied for.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Leave requests: students apply, list and cancel; the workbench counts, lists and checks.
 * Each test cancels the applications it makes, and counts are compared before and after.
 */
class LeaveTest extends WebTestSupport {

	/**
	 * Two course entries of class c-1, fca-1 and fca-2, both of type classCourse. The list tests
	 * expect both of them back in courseList.
	 */
	private static final String TWO_COURSES = "[{\"parentId\":\"c-1\",\"childId\":\"fca-1\",\"leaveBusType\":\"classCourse\"},"
			+ "{\"parentId\":\"c-1\",\"childId\":\"fca-2\",\"leaveBusType\":\"classCourse\"}]";

	private JsonNode mine(MockHttpSession student) throws Exception {
		// pageSize -1 returns every row, so sizes and lookups see all of the student's
		// applications.
		return mobile("findUserLeave", "1_0_0", student, "pageSize", "-1").get("data").get("resultList");
	}

	private JsonNode managed(MockHttpSession session) throws Exception {
		// Same paging as mine, but listing the applications of the caller's managed classes.
		return mobile("findManageLeave", "1_0_0", session, "pageSize", "-1").get("data").get("resultList");
	}

	private int pending(MockHttpSession session) throws Exception {
		// The count comes back as a bare number under data.
		return mobile("findLeaveCount", "1_0_0", session).get("data").asInt();
	}

	/** The application of this user and apply date in the list, or null. */
	private static JsonNode find(JsonNode list, String userId, long applyDate) {
		// A row matches only on both the user id and the exact apply date, so other users and
		// earlier applications are skipped.
		for (JsonNode row : list) {
			if (row.get("userId").asText().equals(userId) && row.get("applyDate").asLong() == applyDate) {
				return row;
			}
		}
		return null;
	}

	/** Applies and answers the new application's apply date (whole seconds, so each apply starts a new second). */
	private long apply(MockHttpSession student, String leaveStr) throws Exception {
		// Sleeps to the next whole second: at 12.300 s it waits 700 ms. Without this, two applies
		// in one second could share an apply date, and the new one would not be found below.
		Thread.sleep(1000 - System.currentTimeMillis() % 1000);
		Set<Long> before = new HashSet<>();
		// These are the apply dates listed before the call. The first listed date not in this set
		// belongs to the new application.
		mine(student).forEach(row -> before.add(row.get("applyDate").asLong()));
		JsonNode answer = mobile("userAddLeave", "1_0_0", student, "leaveStr", leaveStr,
				"leaveDateStr", String.valueOf(System.currentTimeMillis()));
		assertEquals("新增成功", answer.get("data").get("message").asText());
		for (JsonNode row : mine(student)) {
			if (!before.contains(row.get("applyDate").asLong())) {
				return row.get("applyDate").asLong();
			}
		}
		// Reached when the add reported success but no new apply date appeared in the student's
		// list.
		throw new AssertionError("no new application");
	}

	private JsonNode cancel(MockHttpSession student, String classId, long applyDate) throws Exception {
		// Cancel names the class and the apply date. The user comes from the session.
		return mobile("userCancelLeave", "1_0_0", student, "parentId", classId, "applyDateStr", String.valueOf(applyDate)).get("data");
	}

	@Test
	void userAddLeaveMakesOnePendingApplicationListedWithItsCourses() throws Exception {
		MockHttpSession student = student("student");
		int before = mine(student).size();
		long applyDate = apply(student, TWO_COURSES);
		assertEquals(before + 1, mine(student).size());
		JsonNode application = find(mine(student), "u-student", applyDate);
		// A fresh application has state 3. Approval turns it into state 1.
		assertEquals(3, application.get("state").asInt());
		assertEquals(2, application.get("courseList").size());
		assertEquals("Fire Safety", application.get("courseList").get(0).get("faceCourseName").asText());
		// without leaveDateStr the handler answers its failure message and stores nothing
		JsonNode refused = mobile("userAddLeave", "1_0_0", student, "leaveStr", TWO_COURSES).get("data");
		assertEquals("新增失败", refused.get("message").asText());
		// The count is unchanged, which confirms that the refused add stored no row.
		assertEquals(before + 1, mine(student).size());
		// Cancelling restores the student's list for later tests.
		cancel(student, "c-1", applyDate);
		// A session with no login gets the login message at the top level.
		assertEquals("请先登录系统", mobile("findUserLeave", "1_0_0", new MockHttpSession()).get("message").asText());
	}

	@Test
	void userCancelLeaveRemovesTheApplication() throws Exception {
		MockHttpSession student = student("student2");
		long applyDate = apply(student, TWO_COURSES);
		assertEquals("取消成功", cancel(student, "c-1", applyDate).get("message").asText());
		assertNull(find(mine(student), "u-student2", applyDate));
		// A second cancel of the same apply date fails, because the row is gone.
		assertEquals("取消失败", cancel(student, "c-1", applyDate).get("message").asText());
	}

	@Test
	void findLeaveCountCountsThePendingApplicationsOfMyClasses() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		MockHttpSession student = student("student3");
		int before = pending(manager);
		long applyDate = apply(student, TWO_COURSES);
		// The manager's pending count rises by exactly one for the new application and drops back
		// after the cancel.
		assertEquals(before + 1, pending(manager));
		cancel(student, "c-1", applyDate);
		assertEquals(before, pending(manager));
	}

	@Test
	void findManageLeaveListsTheApplicationsOfMyClassesWithTheirCourses() throws Exception {
		MockHttpSession student = student("student");
		long applyDate = apply(student, TWO_COURSES);
		// The manager's list gives each application with the student's name and both requested
		// courses.
		JsonNode application = find(managed(workbench("manager", "teacher")), "u-student", applyDate);
		assertEquals("Li Lei", application.get("userName").asText());
		assertEquals(2, application.get("courseList").size());
		cancel(student, "c-1", applyDate);
	}

	@Test
	void manageCheckLeaveApprovesAndStampsTheCourseSignRule() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		MockHttpSession student = student("student");
		long applyDate = apply(student, "[{\"parentId\":\"c-1\",\"childId\":\"fca-1\",\"leaveBusType\":\"classCourse\"}]");
		String date = String.valueOf(applyDate);
		// Apply date 1000 matches no application, so the not-found message comes back before any
		// approval is tried.
		JsonNode missing = mobile("manageCheckLeave", "1_0_0", manager, "parentId", "c-1", "userId", "u-student", "applyDateStr", "1000", "state", "1");
		assertEquals("请假申请不存在", missing.get("data").get("message").asText());
		JsonNode anonymous = mobile("manageCheckLeave", "1_0_0", new MockHttpSession(), "parentId", "c-1", "userId", "u-student", "applyDateStr", date, "state", "1");
		assertEquals("请先登录系统", anonymous.get("message").asText());
		// c-2 is not a class of the manager
		JsonNode otherClass = mobile("manageCheckLeave", "1_0_0", manager, "parentId", "c-2", "userId", "u-student", "applyDateStr", date, "state", "1");
		assertEquals("无权审核该班级的请假", otherClass.get("data").get("message").asText());

		// State 1 with a suggestion approves the application.
		JsonNode approved = mobile("manageCheckLeave", "1_0_0", manager, "parentId", "c-1", "userId", "u-student",
				"applyDateStr", date, "state", "1", "suggestion", "ok").get("data");
		assertEquals("审核通过", approved.get("message").asText());
		JsonNode application = find(mine(student), "u-student", applyDate);
		assertEquals(1, application.get("state").asInt());
		// Approval records the checking workbench user and the sign rule of the course, sr-1 for
		// fca-1.
		assertEquals("swb-manager", application.get("checkId").asText());
		assertEquals("sr-1", application.get("ruleId").asText());
		// The student can still cancel after approval, which keeps the data as it was.
		cancel(student, "c-1", applyDate);
	}

	@Test
	void managerListTakesATeachersClassesOrTheClassesOfTheScope() throws Exception {
		MockHttpSession student = student("student");
		long inClass1 = apply(student, TWO_COURSES);
		// c-2 is in scope org-2 and taught by t-teacher
		long inClass2 = apply(student, "[{\"parentId\":\"c-2\"}]");
		// The admin sees the c-1 application but not the c-2 one. The teacher sees both.
		JsonNode admin = managed(workbench("admin", ""));
		assertNotNull(find(admin, "u-student", inClass1));
		assertNull(find(admin, "u-student", inClass2));
		JsonNode teacher = managed(workbench("teacher", "teacher"));
		assertNotNull(find(teacher, "u-student", inClass1));
		assertNotNull(find(teacher, "u-student", inClass2));
		cancel(student, "c-1", inClass1);
		cancel(student, "c-2", inClass2);
	}
}
