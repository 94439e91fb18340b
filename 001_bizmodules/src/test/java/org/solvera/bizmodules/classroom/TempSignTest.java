/*
 * Tests temporary sign-in on mobile version 1_5_0. A teacher creates a rule for a class or reuses
 * its active one. The sign list counts who has and has not signed. A student reads the active rule
 * and their own sign time. Stopping a rule ends it for students. Tests that create rules use a
 * class id made unique with System.nanoTime, so repeated runs and the seeded rule of c-1 do not
 * interfere.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Temporary sign-in: create-or-reuse, counts, the student's view and stopping. The seeded rule
 * sr-temp-1 of c-1 (one sign record, u-student) is only read; new rules go to classes of their own.
 */
class TempSignTest extends WebTestSupport {

	private JsonNode create(MockHttpSession session, String classId) throws Exception {
		// The rule id comes back as text directly under data.
		return mobile("createTempSignServer", "1_5_0", session, "classId", classId);
	}

	@Test
	void createTempSignCreatesOnceThenReusesTheActiveRule() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		String classId = "c-temp-" + System.nanoTime();
		String ruleId = create(teacher, classId).get("data").asText();
		assertFalse(ruleId.isEmpty());
		// A second create for the same class while the rule is active answers the same id and
		// makes no new rule.
		assertEquals(ruleId, create(teacher, classId).get("data").asText());
		// Without a login the create is refused with the login message at the top level.
		assertEquals("请先登录系统", create(new MockHttpSession(), classId).get("message").asText());
	}

	@Test
	void querySignStudentListCountsAndPagesTheUnsigned() throws Exception {
		JsonNode data = mobile("querySignStudentList", "1_5_0", workbench("teacher", "teacher"),
				"classId", "c-1", "ruleId", "sr-temp-1", "pageSize", "1").get("data");
		// total counts every student listed for c-1 under sr-temp-1. With its one seeded sign
		// record, signed is 1 and unsigned is total - 1.
		int total = data.get("totalCount").asInt();
		assertTrue(total >= 3);
		assertEquals(1, data.get("signedCount").asInt());
		assertEquals(total - 1, data.get("noneSignCount").asInt());
		JsonNode page = data.get("userQuery");
		assertEquals("请先登录系统", mobile("querySignStudentList", "1_5_0", new MockHttpSession(), "classId", "c-1", "ruleId", "sr-temp-1").get("message").asText());
		// userQuery pages only the unsigned students. Its count is total - 1, pageSize 1 gives one
		// row, and that row is never u-student, who has signed.
		assertEquals(total - 1, page.get("count").asInt());
		assertEquals(1, page.get("resultList").size());
		assertNotEquals("u-student", page.get("resultList").get(0).get("userId").asText());
	}

	@Test
	void queryTempSignAnswersTheRuleAndTheStudentsOwnSignTime() throws Exception {
		JsonNode signed = mobile("queryTempSign", "1_5_0", student("student"), "classId", "c-1").get("data");
		assertEquals("sr-temp-1", signed.get("ruleId").asText());
		// u-student signed, so signTime is a number.
		assertTrue(signed.get("signTime").isNumber());
		JsonNode unsigned = mobile("queryTempSign", "1_5_0", student("student2"), "classId", "c-1").get("data");
		assertEquals("sr-temp-1", unsigned.get("ruleId").asText());
		// student2 has no sign record, so signTime is JSON null while the rule id is still given.
		assertTrue(unsigned.get("signTime").isNull());
		JsonNode anonymous = mobile("queryTempSign", "1_5_0", new MockHttpSession(), "classId", "c-1");
		assertEquals("请先登录系统", anonymous.get("message").asText());
	}

	@Test
	void stoppingTheRuleMakesQueryTempSignAnswerEmpty() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		MockHttpSession student = student("student");
		String classId = "c-temp-" + System.nanoTime();
		String ruleId = create(teacher, classId).get("data").asText();
		assertEquals(ruleId, mobile("queryTempSign", "1_5_0", student, "classId", classId).get("data").get("ruleId").asText());
		// Passing only the rule id stops that rule. Success is read at the top level here.
		assertTrue(mobile("updateSignatureRuleActiveState", "1_5_0", teacher, "ruleId", ruleId).get("success").asBoolean());
		// Once the rule is stopped, data reads as empty text: the class has no active rule for
		// students to see.
		assertEquals("", mobile("queryTempSign", "1_5_0", student, "classId", classId).get("data").asText());
		// a stopped rule is not reused
		assertNotEquals(ruleId, create(teacher, classId).get("data").asText());
	}
}
