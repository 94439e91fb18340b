/*
 * Checks the mobile notification services for signed-in portal students and workbench managers:
 * listing, marking read and deleting. Each test signs in through the WebTestSupport helpers, calls
 * a service by code and version, and then confirms the change through the list helper. That helper
 * maps every listed notification id to its read state. Read tests look for a state of 1 in that
 * map, and delete tests look for the id's absence, so the list call is the one view used to
 * confirm each change.
 */
package org.solvera.bizmodules.composite.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Notifications of the seeded users (data.sql rows n-student-*, n-manager-*, only used here).
 */
class NotifyTest extends WebTestSupport {

	/** Listed notification ids and their read states. */
	private Map<String, Integer> list(String code, MockHttpSession session) throws Exception {
		Map<String, Integer> states = new HashMap<>();
		// pageSize -1 is sent so that the whole list comes back in one answer; the rows sit under
		// data.resultList.
		for (JsonNode n : mobile(code, "1_0_0", session, "pageSize", "-1").get("data").get("resultList")) {
			// Keyed by mesNotifyId, so looking up an id that is not listed gives null, and the
			// assertEquals against 1 then fails.
			states.put(n.get("mesNotifyId").asText(), n.get("readState").asInt());
		}
		return states;
	}

	private void assertDone(JsonNode answer) {
		// The whole answer is the failure message, so a refused call shows what the service
		// returned.
		assertTrue(answer.get("data").get("success").asBoolean(), answer.toString());
	}

	@Test
	void findUserNotifyListShowsMyNotifications() throws Exception {
		Map<String, Integer> mine = list("findUserNotifyList", student("student"));
		assertTrue(mine.containsKey("n-student-1"));
		// Every listed id must carry the student prefix, so a row of another receiver fails here;
		// an empty list would pass this line but not the one above.
		assertTrue(mine.keySet().stream().allMatch(id -> id.startsWith("n-student-")));
	}

	@Test
	void userNotifyReadSetsTheReadState() throws Exception {
		MockHttpSession student = student("student");
		assertDone(mobile("userNotifyRead", "1_0_0", student, "mesNotifyId", "n-student-1"));
		assertEquals(1, list("findUserNotifyList", student).get("n-student-1"));
	}

	@Test
	void userNotifyDeleteHidesItFromMyList() throws Exception {
		MockHttpSession student = student("student");
		assertDone(mobile("userNotifyDelete", "1_0_0", student, "mesNotifyId", "n-student-2"));
		assertFalse(list("findUserNotifyList", student).containsKey("n-student-2"));
		// Without mesNotifyId, the delete must report failure.
		JsonNode noId = mobile("userNotifyDelete", "1_0_0", student);
		assertFalse(noId.get("data").get("success").asBoolean());
		// another receiver's notification stays
		assertFalse(mobile("userNotifyDelete", "1_0_0", student, "mesNotifyId", "n-manager-1").get("data").get("success").asBoolean());
		// Checked from the manager's own session, because the student's list could never show this
		// row.
		assertTrue(list("findManagerNotifyList", workbench("manager", "teacher")).containsKey("n-manager-1"));
	}

	@Test
	void findManagerNotifyListShowsMyNotificationsToWorkbenchUsersOnly() throws Exception {
		Map<String, Integer> mine = list("findManagerNotifyList", workbench("manager", "teacher"));
		assertTrue(mine.containsKey("n-manager-1"));
		assertTrue(mine.keySet().stream().allMatch(id -> id.startsWith("n-manager-")));
		JsonNode portal = mobile("findManagerNotifyList", "1_0_0", student("student"));
		// A portal student session is refused at the top level: success is read from the answer
		// root, not from data.
		assertFalse(portal.get("success").asBoolean());
	}

	@Test
	void managerNotifyReadSetsTheReadState() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		assertDone(mobile("managerNotifyRead", "1_0_0", manager, "mesNotifyId", "n-manager-1"));
		assertEquals(1, list("findManagerNotifyList", manager).get("n-manager-1"));
	}

	@Test
	void managerNotifyDeleteHidesItFromMyList() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		assertDone(mobile("managerNotifyDelete", "1_0_0", manager, "mesNotifyId", "n-manager-2"));
		assertFalse(list("findManagerNotifyList", manager).containsKey("n-manager-2"));
	}
}
