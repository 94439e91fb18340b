/*
 * Drives the mobile interact services through mobile(service, version, session, parameters) and
 * checks the data or message each one answers. The version changes the shape of the reply: with
 * 1_0_0 a paper is a flat array of questions, and with 1_1_0 it is an object keyed by group name.
 * A new MockHttpSession has no signed-in user, so a service called with it answers with a message
 * and no data. Tests take counts or lists before and after a submit and compare them.
 */
package org.solvera.bizmodules.trainingreq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The interact mobile services. Only this test submits as student3 on ii-cc-2.
 */
class InteractMobileTest extends InteractTestSupport {

	@Test
	void paperIsListedUngroupedAndGrouped() throws Exception {
		MockHttpSession student = student("student");
		// The ungrouped version returns the two questions of ii-survey-1 as a plain array.
		assertEquals(2, mobile("findQuestionPaper", "1_0_0", student, "instanceItemId", "ii-survey-1").get("data").size());
		JsonNode grouped = mobile("findQuestionPaper", "1_1_0", student, "instanceItemId", "ii-survey-1").get("data");
		assertEquals("iq-1", grouped.get("Course content").get(0).get("instanceQuestionId").asText());
		// A question without a group is listed under the key that means no group yet.
		assertEquals("iq-2", grouped.get("暂无分组").get(0).get("instanceQuestionId").asText());
	}

	@Test
	void submitCountsOnceAndIsRefusedTheSecondTime() throws Exception {
		MockHttpSession student3 = student("student3");
		// The message asks the user to log in first.
		assertEquals("请先登录系统", mobile("interactCount", "1_0_0", new MockHttpSession()).get("message").asText());
		JsonNode count = mobile("interactCount", "1_0_0", student3).get("data");
		// interactCount and userStatistic must report the same totalItem, both before and after
		// the submit.
		assertEquals(count.get("totalItem"), mobile("userStatistic", "1_0_0", student3).get("data").get("totalItem"));

		JsonNode ok = mobile("questionPaperSubmit", "1_0_0", student3, "instanceItemId", "ii-cc-2", "answerStr", answer("iq-cc-2", "io-cc-2a"));
		assertTrue(ok.get("data").get("success").asBoolean());
		JsonNode again = mobile("questionPaperSubmit", "1_0_0", student3, "instanceItemId", "ii-cc-2", "answerStr", answer("iq-cc-2", "io-cc-2b"));
		// The second submit is refused with the already-submitted message, and the stored answer
		// stays io-cc-2a.
		assertFalse(again.get("data").get("success").asBoolean());
		assertEquals("您已提交过该问卷，不能重复提交", again.get("data").get("message").asText());

		JsonNode after = mobile("interactCount", "1_0_0", student3).get("data");
		// Both totals drop by exactly one, so ii-cc-2 counted in each of them before the submit
		// and in neither after it.
		assertEquals(count.get("totalItem").asInt() - 1, after.get("totalItem").asInt());
		assertEquals(count.get("iteming").asInt() - 1, after.get("iteming").asInt());
		assertEquals(after.get("totalItem"), mobile("userStatistic", "1_0_0", student3).get("data").get("totalItem"));

		// student3 has not answered ii-ct-1: the paper comes back without answers
		assertTrue(mobile("findUserQuestionPaper", "1_0_0", student3, "instanceItemId", "ii-ct-1").get("data").get(0).get("userResultDetail").isNull());
		// With the grouped version, an unanswered paper shows the question under the no-group key,
		// with a JSON null answer.
		assertTrue(mobile("findUserQuestionPaper", "1_1_0", student3, "instanceItemId", "ii-ct-1").get("data").get("暂无分组").get(0).get("userResultDetail").isNull());
		JsonNode paper = mobile("findUserQuestionPaper", "1_0_0", student3, "instanceItemId", "ii-cc-2").get("data");
		assertEquals("io-cc-2a", paper.get(0).get("userResultDetail").get("instanceOptionId").asText());
		JsonNode grouped = mobile("findUserQuestionPaper", "1_1_0", student3, "instanceItemId", "ii-cc-2").get("data");
		// The grouped paper carries the same stored answer, here read through its 5.0 score.
		assertEquals(5.0, grouped.get("暂无分组").get(0).get("userResultDetail").get("answerScore").asDouble());
	}

	@Test
	void userListsAnswerUnderTheRenamedFields() throws Exception {
		MockHttpSession student = student("student");
		assertEquals("请先登录系统", mobile("findUserClassBus", "1_0_0", new MockHttpSession()).get("message").asText());
		JsonNode bus = mobile("findUserClassBus", "1_0_0", student, "queryInstanceSrcCode", "instance_class_course_teacher",
				"queryInstanceCode", "c-1").get("data");
		// The paged reply has pageNum 10 and no pageSize key.
		assertEquals(10, bus.get("pageNum").asInt());
		assertFalse(bus.has("pageSize"));
		// item() falls back to the renamed id field, because these rows have no instanceItemId.
		JsonNode first = item(bus.get("resultList"), "ii-ct-1");
		assertEquals("Fire Safety", first.get("title").asText());
		assertEquals("Wang Fang", first.get("teacherName").asText());
		// The rows carry title and id in place of itemName and instanceItemId.
		assertFalse(first.has("instanceItemId") || first.has("itemName"));
		// a class without face courses gives an empty id array, which matches no item
		assertEquals(0, mobile("findUserClassBus", "1_0_0", student, "queryInstanceSrcCode", "instance_class_course",
				"queryInstanceCode", "c-none").get("data").get("resultList").size());

		// findInteractlist gives only question items. findUserQuestion below, called with pageSize
		// -1, also gives assessment items.
		JsonNode interact = mobile("findInteractlist", "1_0_0", student).get("data").get("resultList");
		assertEquals("question", item(interact, "ii-survey-1").get("itemType").asText());
		interact.forEach(i -> assertEquals("question", i.get("itemType").asText()));
		assertEquals("请先登录系统", mobile("findUserQuestion", "1_0_0", new MockHttpSession()).get("message").asText());
		JsonNode all = mobile("findUserQuestion", "1_0_0", student, "pageSize", "-1").get("data").get("resultList");
		assertEquals("assessment", item(all, "ii-cc-1").get("itemType").asText());
		assertEquals("question", item(all, "ii-survey-1").get("itemType").asText());
	}

	@Test
	void workbenchListsItemsAndCourseEvaluations() throws Exception {
		MockHttpSession admin = workbench("admin", "");
		MockHttpSession manager = workbench("manager", "teacher");
		assertEquals("请先登录系统", mobile("findAdminClassBus", "1_0_0", new MockHttpSession()).get("message").asText());
		// findAdminClassBus lists only assessment items.
		JsonNode bus = mobile("findAdminClassBus", "1_0_0", admin, "pageSize", "-1").get("data").get("resultList");
		bus.forEach(i -> assertEquals("assessment", i.get("itemType").asText()));
		// item() throws AssertionError when the id is missing, so this bare call checks that
		// ii-ct-2 is present.
		item(bus, "ii-ct-2");

		// Version 1_0_0 gives the teacher evaluations of class c-1 as two items. Version 1_1_0
		// with the class-course source gives the course evaluations, which carry a title.
		JsonNode teacherEval = mobile("findAdminClassCourseBus", "1_0_0", admin, "queryClassId", "c-1").get("data");
		assertEquals(2, teacherEval.size());
		assertEquals("Wang Fang", item(teacherEval, "ii-ct-1").get("teacherName").asText());
		JsonNode courseEval = mobile("findAdminClassCourseBus", "1_1_0", admin, "queryClassId", "c-1",
				"queryInstanceSrcCode", "instance_class_course").get("data");
		assertEquals("First Aid", item(courseEval, "ii-cc-2").get("title").asText());
		// the manager is a teacher without face courses in c-1
		assertEquals(0, mobile("findAdminClassCourseBus", "1_1_0", manager, "queryClassId", "c-1").get("data").size());

		// Version 1_5_0 lists items of every type for the admin, including ii-cc-1 and
		// ii-survey-1.
		JsonNode any = mobile("findInteractAdminlist", "1_5_0", admin, "pageSize", "-1").get("data").get("resultList");
		item(any, "ii-cc-1");
		item(any, "ii-survey-1");
		// Version 1_6_0 lists only the caller's own items: ii-survey-1 comes first for the
		// teacher, and the manager gets none.
		JsonNode own = mobile("findInteractAdminlist", "1_6_0", workbench("teacher", "teacher")).get("data").get("resultList");
		assertEquals("ii-survey-1", own.get(0).get("id").asText());
		assertEquals(0, mobile("findInteractAdminlist", "1_6_0", manager).get("data").get("resultList").size());
	}
}
