/*
 * Checks how sessions are identified and what the user centre reports. It covers the role answered
 * by findUserIsLogin, sign-in of a class manager, the teacher menu counts, and the statistics
 * endpoints. Those answer a map, or its sum when isTotal is 1. The sum helper adds up every value
 * of the map, so each total can be checked against its detailed form.
 */
package org.solvera.bizmodules.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Login check and role, teacher menu counts and the user centre statistics.
 */
class UserCenterTest extends WebTestSupport {

	private String loginRole(MockHttpSession session) throws Exception {
		JsonNode data = mobile("findUserIsLogin", "1_1_0", session).get("data");
		// Every workbench session in these tests, admin included, reports classManagerRole
		// "teacher". The role field tells teacher, classManager and admin apart.
		assertEquals("teacher", data.get("role").get("classManagerRole").asText());
		return data.get("role").get("role").asText();
	}

	private JsonNode signIn(String userName, String role) throws Exception {
		// Each sign-in uses a fresh session, so no earlier login carries over.
		return post("/login/workbench.json", new MockHttpSession(), "userName", userName, "password", PASSWORD_MD5, "role", role);
	}

	private static int sum(JsonNode map) {
		int total = 0;
		// elements() walks the values of the JSON object. asInt reads each value as a number, and
		// a value that is not numeric adds 0.
		for (Iterator<JsonNode> values = map.elements(); values.hasNext();) {
			total += values.next().asInt();
		}
		return total;
	}

	@Test
	void findUserIsLoginAnswersTheWorkbenchUserType() throws Exception {
		assertEquals("teacher", loginRole(workbench("teacher", "teacher")));
		assertEquals("classManager", loginRole(workbench("manager", "teacher")));
		assertEquals("admin", loginRole(workbench("admin", "")));
		// Without a login, isSuccess under data is false.
		assertFalse(mobile("findUserIsLogin", "1_1_0", new MockHttpSession()).get("data").get("isSuccess").asBoolean());
	}

	@Test
	void classManagerSignsInWithTheConfiguredRole() throws Exception {
		// The manager account signs in with role teacher and is answered as classManager.
		JsonNode manager = signIn("manager", "teacher");
		assertTrue(manager.get("success").asBoolean());
		assertEquals("classManager", manager.get("data").get("role").asText());
		// Asking for classManager as the role directly fails.
		assertFalse(signIn("manager", "classManager").get("success").asBoolean());
	}

	@Test
	void countTeacherMenuIsForTeachersOnly() throws Exception {
		// A teacher gets at least one active class. An admin gets the not-a-teacher message at the
		// top level.
		assertTrue(mobile("countTeacherMenu", "1_0_0", workbench("teacher", "teacher")).get("data").get("activeClassCount").asInt() >= 1);
		JsonNode admin = mobile("countTeacherMenu", "1_0_0", workbench("admin", ""));
		assertEquals("登录用户的角色不是教师", admin.get("message").asText());
	}

	@Test
	void userStatisticGivesTheMapOrItsSum() throws Exception {
		MockHttpSession student = student("student");
		JsonNode map = mobile("userStatistic", "1_0_0", student).get("data");
		assertTrue(map.has("totalItem"));
		// With isTotal 1 the answer is a single number equal to the sum of the map's values.
		assertEquals(sum(map), mobile("userStatistic", "1_0_0", student, "isTotal", "1").get("data").asInt());
	}

	@Test
	void managerStatisticGivesTheMapOrItsSum() throws Exception {
		MockHttpSession admin = workbench("admin", "");
		JsonNode map = mobile("managerStatistic", "1_0_0", admin).get("data");
		assertTrue(map.isObject());
		assertEquals(sum(map), mobile("managerStatistic", "1_0_0", admin, "isTotal", "1").get("data").asInt());
		assertEquals("请先登录系统", mobile("managerStatistic", "1_0_0", new MockHttpSession()).get("message").asText());
	}
}
