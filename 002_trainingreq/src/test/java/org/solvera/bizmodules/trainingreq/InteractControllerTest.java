/*
 * Drives the web interact endpoints end to end and checks the JSON they answer. Each test opens
 * sessions with student() or workbench() and posts parameter names and values in turn, then reads
 * fields from the reply. The state the tests share is the database fixture: items such as
 * ii-survey-1, ii-ct-1, ii-ct-2 and ii-cc-1. Several tests submit, then read the same item again
 * and compare counts taken before with counts taken after.
 */
package org.solvera.bizmodules.trainingreq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The web interact controllers. Submissions persist, so each test uses student/item pairs no other test uses.
 */
class InteractControllerTest extends InteractTestSupport {

	/**
	 * Base path of every call here except the class evaluation list, which is under
	 * /user/interactClass/.
	 */
	static final String URL = "/user/interact/";

	@Test
	void readsInstancesItemAndQuestions() throws Exception {
		MockHttpSession student = student("student");
		JsonNode instances = post(URL + "findInstanceByCode.json", student, "queryInstanceSrcCode", "instance_question").get("instanceQuery");
		assertEquals("ins-survey", instances.get("resultList").get(0).get("instanceId").asText());
		JsonNode byId = post(URL + "findInstanceItemById.json", student, "instanceItemId", "ii-survey-1");
		assertEquals("Training Needs Survey", byId.get("instance").get("instanceName").asText());
		assertEquals(1, byId.get("instanceItem").get("itemState").asInt());
		JsonNode questions = post(URL + "findQuestionList.json", student, "instanceItemId", "ii-survey-1").get("questionList");
		assertEquals(2, questions.size());
		assertEquals(5.0, questions.get(0).get("optionList").get(0).get("answerScore").asDouble());
	}

	@Test
	void submitMarksFinishedAndASecondSubmitIsIgnored() throws Exception {
		MockHttpSession student2 = student("student2");
		String listUrl = URL + "findInstanceItemByInstanceId.json";
		JsonNode before = post(listUrl, student2, "queryInstanceId", "ins-c1-teacher").get("instanceItemQuery").get("resultList");
		// personItemState goes from 0 before the submit to 1 after it, and hasInstanceItem goes
		// from false to true.
		assertEquals(0, item(before, "ii-ct-2").get("personItemState").asInt());
		assertFalse(post(URL + "hasInstanceItemAndRule.json", student2, "instanceItemId", "ii-ct-2").get("hasInstanceItem").asBoolean());
		// The result count is read before submitting, so the later check expects exactly one more
		// row whatever the fixture starts with.
		int results = post(URL + "findPersonGoNi.json", student2, "instanceItemId", "ii-ct-2").get("resultCount").asInt();

		// answerStr is the JSON array that answer() builds, with one question and one chosen
		// option.
		post(URL + "submitPaper.json", student2, "instanceItemId", "ii-ct-2", "answerStr", answer("iq-ct-2", "io-ct-2b"));
		JsonNode after = post(listUrl, student2, "queryInstanceId", "ins-c1-teacher").get("instanceItemQuery").get("resultList");
		assertEquals(1, item(after, "ii-ct-2").get("personItemState").asInt());
		assertTrue(post(URL + "hasInstanceItemAndRule.json", student2, "instanceItemId", "ii-ct-2").get("hasInstanceItem").asBoolean());
		JsonNode goNi = post(URL + "findPersonGoNi.json", student2, "instanceItemId", "ii-ct-2");
		assertEquals(3, goNi.get("personCount").asInt());
		assertEquals(results + 1, goNi.get("resultCount").asInt());

		// finished: the second submit changes nothing
		post(URL + "submitPaper.json", student2, "instanceItemId", "ii-ct-2", "answerStr", answer("iq-ct-2", "io-ct-2a"));
		// The stored option is still io-ct-2b, so the second submit with io-ct-2a left the first
		// answer in place.
		JsonNode mine = post(URL + "findUserQuestionResult.json", student2, "instanceItemId", "ii-ct-2");
		assertEquals("io-ct-2b", mine.get("questionList").get(0).get("userResultDetail").get("instanceOptionId").asText());
		// The per-person report has a single row for student2, with a total score of 1.0.
		JsonNode report = post(URL + "findReportExcelByPerson.json", student2, "instanceItemId", "ii-ct-2").get("report");
		assertEquals(1, report.size());
		assertEquals(1.0, report.get(0).get("totalScore").asDouble());
	}

	/**
	 * Two different students answer ii-ct-1, so the maximum and the average are taken over more
	 * than one person.
	 */
	@Test
	void userQuestionResultGivesMaximumAndAverageScore() throws Exception {
		MockHttpSession student = student("student");
		post(URL + "submitPaper.json", student, "instanceItemId", "ii-ct-1", "answerStr", answer("iq-ct-1", "io-ct-1a"));
		post(URL + "submitPaper.json", student("student2"), "instanceItemId", "ii-ct-1", "answerStr", answer("iq-ct-1", "io-ct-1b"));
		JsonNode question = post(URL + "findUserQuestionResult.json", student, "instanceItemId", "ii-ct-1").get("questionList").get(0);
		// The student's own answer scores 5.0, which is also the maximum on the question.
		assertEquals(5.0, question.get("userResultDetail").get("answerScore").asDouble());
		assertEquals(5.0, question.get("maxScore").asDouble());
		assertEquals(3.0, question.get("avgScore").asDouble());
		// student3 has not answered ii-ct-1: the questions come back without an answer
		JsonNode notAnswered = post(URL + "findUserQuestionResult.json", student("student3"), "instanceItemId", "ii-ct-1").get("questionList").get(0);
		// The field is present with a JSON null value; a missing field would make get() return
		// null and isNull() would throw.
		assertTrue(notAnswered.get("userResultDetail").isNull());
		// The average does not depend on the caller, so a student with no answer sees the same
		// 3.0.
		assertEquals(3.0, notAnswered.get("avgScore").asDouble());
	}

	@Test
	void stoppedItemRefusesSubmitsUntilRestarted() throws Exception {
		MockHttpSession admin = workbench("admin", "");
		MockHttpSession student2 = student("student2");
		// itemState 2 stops the item through the mobile service, using the admin workbench
		// session.
		JsonNode stop = mobile("questionStartOrStop", "1_0_0", admin, "instanceItemId", "ii-cc-1", "itemState", "2").get("data");
		assertTrue(stop.get("success").asBoolean());
		// The restart is in finally so that a failed assertion still leaves ii-cc-1 running; other
		// tests list and read that item.
		try {
			// Stopping an item that is already stopped is refused with a message that the
			// interaction has ended.
			assertEquals("该互动已结束",
					mobile("questionStartOrStop", "1_0_0", admin, "instanceItemId", "ii-cc-1", "itemState", "2").get("data").get("message").asText());
			JsonNode refused = mobile("questionPaperSubmit", "1_0_0", student2, "instanceItemId", "ii-cc-1", "answerStr", answer("iq-cc-1", "io-cc-1a"));
			assertEquals("该互动未在进行中，不能提交", refused.get("data").get("message").asText());
			// The web submit on the stopped item gets no checked error, but it records nothing, as
			// the check below shows.
			post(URL + "submitPaper.json", student2, "instanceItemId", "ii-cc-1", "answerStr", answer("iq-cc-1", "io-cc-1a"));
			assertFalse(post(URL + "hasInstanceItemAndRule.json", student2, "instanceItemId", "ii-cc-1").get("hasInstanceItem").asBoolean());
		} finally {
			// the web restart takes the portal user as operator
			assertEquals(1, post(URL + "updateInstanceItem.json", student2, "instanceItemId", "ii-cc-1", "itemState", "1").get("instanceItem").asInt());
		}
		// Restarting an item that is already running gives 0, where the restart in finally gave 1.
		assertEquals(0, post(URL + "updateInstanceItem.json", student2, "instanceItemId", "ii-cc-1", "itemState", "1").get("instanceItem").asInt());
	}

	/**
	 * For class c-1 and the class-course source, two items come back, and they carry the course
	 * title and the teacher name.
	 */
	@Test
	void classEvaluateListNamesItemsAfterFaceCourses() throws Exception {
		JsonNode list = post("/user/interactClass/classEvaluateList.json", student("student"), "queryInstanceSrcCode", "instance_class_course",
				"queryInstanceCode", "c-1").get("instanceItemQuery").get("resultList");
		assertEquals(2, list.size());
		assertEquals("Fire Safety", item(list, "ii-cc-1").get("itemName").asText());
		assertEquals("Wang Fang", item(list, "ii-cc-2").get("teacherName").asText());
	}
}
