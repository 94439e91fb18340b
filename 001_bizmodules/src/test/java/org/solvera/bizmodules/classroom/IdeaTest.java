/*
 * Exercises the student idea and homework web pages. Each idea test uploads its own idea with one
 * file, then finds it again through the author's own idea list, so the delete test and the
 * download test do not depend on each other. The homework test only reads a seeded job.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/** Class ideas and homework, the student's web pages. */
class IdeaTest extends WebTestSupport {

	/** The idea as the author's own list shows it. */
	private JsonNode myIdea(MockHttpSession student, String id) throws Exception {
		// Scope "1" gives the calling student's own ideas. The loop compares ids as text and
		// returns the first row that matches.
		for (JsonNode idea : post("/user/classIdea/findIdeaList.json", student, "queryIdeaScope", "1").get("ideaList")) {
			if (idea.get("classIdeaId").asText().equals(id)) {
				return idea;
			}
		}
		// Null means this student's list does not hold the idea. The first test uses this to show
		// that a second student does not see someone else's idea.
		return null;
	}

	@Test
	void studentSharesAnIdeaAndCountsADownload() throws Exception {
		MockHttpSession student = student("student");
		JsonNode added = upload("/user/classIdea/addIdea.json", student, new String[] { "notes.txt" }, "ideaTitle", "Idea test");
		String id = added.get("classIdeaResult").get("classIdeaId").asText();
		assertEquals("Li Lei", myIdea(student, id).get("userName").asText());
		assertNull(myIdea(student("student2"), id));

		// Both the path and the count field read below keep the spelling "dowloadNum". A single
		// call raises a fresh idea's count from 0 to 1.
		post("/user/classIdea/dowloadNum.json", student, "classIdeaId", id);
		assertEquals(1, myIdea(student, id).get("dowloadNum").asInt());
	}

	@Test
	void onlyTheAuthorDeletesAnIdea() throws Exception {
		MockHttpSession student = student("student");
		String id = upload("/user/classIdea/addIdea.json", student, new String[] { "a.txt" }, "ideaTitle", "Mine")
				.get("classIdeaResult").get("classIdeaId").asText();
		// The second student's delete is refused, so the idea still exists when its author deletes
		// it next.
		assertFalse(post("/user/classIdea/deleteIdea.json", student("student2"), "classIdeaId", id).get("message").get("success").asBoolean());
		assertTrue(post("/user/classIdea/deleteIdea.json", student, "classIdeaId", id).get("message").get("success").asBoolean());
		// With no scope given, the whole answer is searched as text for the id. After the delete,
		// no part of it should mention the id.
		assertFalse(post("/user/classIdea/findIdeaList.json", student).toString().contains(id));
	}

	@Test
	void homeworkPageShowsTheStudentsJob() throws Exception {
		JsonNode job = post("/user/classHomework/stuJob.json", student("student"), "classStuJobId", "job-1").get("stuJob");
		assertEquals("Fire Safety Essay", job.get("jobName").asText());
		assertEquals(90, job.get("score").asInt());
	}
}
