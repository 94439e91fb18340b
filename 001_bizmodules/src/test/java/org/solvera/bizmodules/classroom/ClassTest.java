/*
 * Tests of class lists, class students and class teachers through the mobile jobs, run as the
 * seeded teacher, manager, admin and students. values, which the other classroom tests share,
 * turns a JSON array into the text of one field per element, in order.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Classes, students and teachers of a class. Seeds: c-1 (state 2, group "Group A" led by u-student, managed by
 * t-manager) and c-2 (state 3, taught by t-teacher, no groups).
 */
class ClassTest extends WebTestSupport {

	/**
	 * path yields a missing node for an absent field, so an element without that field adds an
	 * empty string instead of failing.
	 */
	static List<String> values(JsonNode list, String field) {
		List<String> values = new ArrayList<>();
		list.forEach(node -> values.add(node.path(field).asText()));
		return values;
	}

	@Test
	void classManagerSeesOnlyTheClassesHeManages() throws Exception {
		// The manager's list holds only c-1, the class that t-manager manages.
		List<String> managed = values(mobile("queryManageClass", "1_0_0", workbench("manager", "teacher"), "pageSize", "100")
				.get("data").get("resultList"), "classId");
		assertTrue(managed.contains("c-1"));
		assertFalse(managed.contains("c-2"));
		// other identities are not narrowed
		assertTrue(values(mobile("queryManageClass", "1_0_0", workbench("admin", ""), "pageSize", "100")
				.get("data").get("resultList"), "classId").contains("c-2"));
	}

	@Test
	void teacherClassesAndTheirActiveCount() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		JsonNode classes = mobile("queryTeacherClass", "1_0_0", teacher, "pageSize", "100").get("data").get("resultList");
		assertTrue(values(classes, "classId").containsAll(List.of("c-1", "c-2")));
		// Classes in state 2 or 3 count as active. c-1 (state 2) and c-2 (state 3) both count, and
		// the count job must give the same total.
		long active = values(classes, "classState").stream().filter(s -> s.equals("2") || s.equals("3")).count();
		assertEquals(active, mobile("countTeacherActiveClass", "1_0_0", teacher).get("data").asLong());

		// Admin has no teacher record, so the job is refused with the not-a-teacher message.
		JsonNode refused = mobile("queryTeacherClass", "1_0_0", workbench("admin", ""));
		assertFalse(refused.get("success").asBoolean());
		assertEquals("登录用户的角色不是教师", refused.get("message").asText());
	}

	@Test
	void classStudentsByGroup() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		// c-1 has a group, so classStuCheckGroup gives 1. c-2 has none and gives 2.
		assertEquals(1, mobile("classStuCheckGroup", "1_5_0", teacher, "queryClassId", "c-1").get("data").asInt());
		assertEquals(2, mobile("classStuCheckGroup", "1_5_0", teacher, "queryClassId", "c-2").get("data").asInt());
		JsonNode groups = mobile("queryClassStuListByGroupName", "1_5_0", teacher, "queryClassId", "c-1").get("data");
		assertEquals("Group A", groups.get(0).get("groupName").asText());
		assertTrue(values(groups.get(0).get("classStuList"), "userId").containsAll(List.of("u-student", "u-student2", "u-student3")));
	}

	@Test
	void groupLeaderMessageReachesEachMember() throws Exception {
		// nanoTime makes the text unique, so messages from earlier runs cannot satisfy the check.
		String content = "group note " + System.nanoTime();
		JsonNode sent = mobile("sendClassStuGroupMsg", "1_0_0", student("student"), "queryClassId", "c-1", "content", content);
		assertTrue(sent.get("data").get("success").asBoolean());
		for (String member : List.of("student2", "student3")) {
			// Each member signs in separately and must find the text as the last content of a
			// dialogue.
			JsonNode dialogues = mobile("queryMyMsgDialogue", "1_0_0", student(member), "pageSize", "100").get("data").get("resultList");
			assertTrue(values(dialogues, "lastContent").contains(content), member);
		}
		// a member leads no group
		JsonNode refused = mobile("sendClassStuGroupMsg", "1_0_0", student("student2"), "queryClassId", "c-1", "content", content);
		// student2 leads no group, so the refusal says the group has no members.
		assertEquals("组内没有组员", refused.get("data").get("message").asText());
	}

	@Test
	void teacherWithManagerAndPlainRowIsListedOnce() throws Exception {
		JsonNode teachers = mobile("queryClassTeacherList", "1_5_0", workbench("teacher", "teacher"), "queryClassId", "c-1")
				.get("data").get("resultList");
		List<String> ids = values(teachers, "teacherId");
		// t-manager has both a manager row and a plain row in c-1, yet is listed once.
		assertEquals(1, ids.stream().filter("t-manager"::equals).count());
		assertTrue(ids.contains("t-teacher"));
	}
}
