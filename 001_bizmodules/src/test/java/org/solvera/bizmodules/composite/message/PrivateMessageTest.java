/*
 * Tests the private message services between seeded portal students and workbench users. The send
 * helper posts a random content and checks success. dialogueWith scans the caller's visible
 * dialogues for the other side, and records reads one dialogue's messages. Most tests chain these
 * three: they send first, then find the dialogue id from either side, then read the records. Each
 * user is named by the id the other side sees: the student sends to receiverId swb-teacher with
 * receiverType 2, while the teacher's dialogue names the student u-student.
 */
package org.solvera.bizmodules.composite.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Private messages and dialogues. Each test sends messages of its own (unique contents), so
 * shared dialogues of the seeded users do not disturb it.
 */
class PrivateMessageTest extends WebTestSupport {

	private String send(MockHttpSession from, String to, String type) throws Exception {
		// A random UUID makes the content unique, so later checks can tell this message apart from
		// earlier ones in the shared dialogue.
		String content = "msg-" + UUID.randomUUID();
		JsonNode answer = mobile("sendPrivateMsg", "1_0_0", from, "content", content, "receiverId", to, "receiverType", type);
		assertTrue(answer.get("data").get("success").asBoolean(), answer.toString());
		return content;
	}

	/** The id of my visible dialogue with the other user, or null. */
	private String dialogueWith(MockHttpSession me, String other) throws Exception {
		for (JsonNode d : mobile("queryMyMsgDialogue", "1_0_0", me, "pageSize", "-1").get("data").get("resultList")) {
			// The other user may be either participant, depending on who opened the dialogue; the
			// first match is returned.
			if (other.equals(d.get("participantOne").asText()) || other.equals(d.get("participantTwo").asText())) {
				return d.get("dialogueId").asText();
			}
		}
		// null means no visible dialogue, which tests use to prove that a dialogue is missing or
		// hidden.
		return null;
	}

	private JsonNode records(MockHttpSession me, String dialogueId) throws Exception {
		// Reads the dialogue's records under data with pageSize -1 for the whole history; this
		// read also changes receiveState, as a test below shows.
		return mobile("queryMyMsgDialogueRecord", "1_0_0", me, "queryDialogueId", dialogueId, "pageSize", "-1").get("data");
	}

	private static List<String> contents(JsonNode records) {
		List<String> list = new ArrayList<>();
		records.get("resultList").forEach(r -> list.add(r.get("content").asText()));
		return list;
	}

	@Test
	void sendPrivateMsgStoresTheMessageForTheReceiver() throws Exception {
		String content = send(student("student"), "swb-teacher", "2");
		MockHttpSession teacher = workbench("teacher", "teacher");
		// Index 0 is the newest record, so it is the message just sent.
		JsonNode sent = records(teacher, dialogueWith(teacher, "u-student")).get("resultList").get(0);
		assertEquals(content, sent.get("content").asText());
		assertEquals("u-student", sent.get("senderId").asText());
		assertEquals("swb-teacher", sent.get("receiverId").asText());
		// signed out, the handler answers its failure message
		JsonNode signedOut = mobile("sendPrivateMsg", "1_0_0", new MockHttpSession(), "content", "x",
				"receiverId", "swb-teacher", "receiverType", "2");
		assertFalse(signedOut.get("data").get("success").asBoolean());
	}

	@Test
	void queryMyMsgDialogueListsTheDialogueOnBothSides() throws Exception {
		MockHttpSession student = student("student");
		String content = send(student, "swb-teacher", "2");
		JsonNode list = mobile("queryMyMsgDialogue", "1_0_0", student, "pageSize", "-1").get("data");
		// queryUserId names the signed-in user by the portal id, u-student.
		assertEquals("u-student", list.get("queryUserId").asText());
		String id = dialogueWith(student, "swb-teacher");
		assertNotNull(id);
		// Both sides must see the same dialogue id.
		assertEquals(id, dialogueWith(workbench("teacher", "teacher"), "u-student"));
		boolean found = false;
		for (JsonNode d : list.get("resultList")) {
			// The dialogue summary's lastContent must match the message just sent.
			found |= id.equals(d.get("dialogueId").asText()) && content.equals(d.get("lastContent").asText());
		}
		assertTrue(found);
	}

	@Test
	void queryMyMsgDialogueRecordListsNewestFirstAndMarksReceived() throws Exception {
		MockHttpSession student = student("student");
		String first = send(student, "swb-teacher", "2");
		String second = send(student, "swb-teacher", "2");
		MockHttpSession teacher = workbench("teacher", "teacher");
		String id = dialogueWith(teacher, "u-student");
		JsonNode read = records(teacher, id);
		// Only the first two entries are compared, since older messages may follow; newest first
		// puts second before first.
		assertEquals(List.of(second, first), contents(read).subList(0, 2));
		// receiveState is 0 in this first answer, so the records are returned as they were before
		// the read marked them.
		assertEquals(0, read.get("resultList").get(0).get("receiveState").asInt());
		// the first reading marked them received
		assertEquals(1, records(teacher, id).get("resultList").get(0).get("receiveState").asInt());
	}

	@Test
	void aUserWhoIsNotAParticipantIsRefused() throws Exception {
		MockHttpSession student = student("student");
		send(student, "swb-teacher", "2");
		JsonNode answer = mobile("queryMyMsgDialogueRecord", "1_0_0", student("student2"),
				"queryDialogueId", dialogueWith(student, "swb-teacher"));
		assertFalse(answer.get("data").get("success").asBoolean());
		// A non-participant gets no resultList at all, not an empty one.
		assertFalse(answer.get("data").has("resultList"));
	}

	@Test
	void theDialogueOfTwoUsersIsCreatedWhenMissing() throws Exception {
		MockHttpSession student3 = student("student3");
		// student3 starts with no dialogue with swb-manager, so the next call must create it.
		assertNull(dialogueWith(student3, "swb-manager"));
		// receiverId and receiverType are sent instead of queryDialogueId; the answer carries the
		// new dialogue's id and a count of 0 records.
		JsonNode created = mobile("queryMyMsgDialogueRecord", "1_0_0", student3, "receiverId", "swb-manager", "receiverType", "2").get("data");
		String id = created.get("queryDialogueId").asText();
		assertEquals(0, created.get("count").asInt());
		assertEquals(id, dialogueWith(student3, "swb-manager"));
		assertEquals(id, dialogueWith(workbench("manager", "teacher"), "u-student3"));
		// the second call finds the same dialogue
		assertEquals(id, mobile("queryMyMsgDialogueRecord", "1_0_0", student3, "receiverId", "swb-manager",
				"receiverType", "2").get("data").get("queryDialogueId").asText());
		// Without receiverType, the same call reports failure.
		JsonNode noType = mobile("queryMyMsgDialogueRecord", "1_0_0", student3, "receiverId", "swb-manager");
		assertFalse(noType.get("data").get("success").asBoolean());
	}

	@Test
	void delMyPrivateMsgHidesTheMessageForMeOnly() throws Exception {
		MockHttpSession student = student("student");
		String kept = send(student, "swb-teacher", "2");
		String deleted = send(student, "swb-teacher", "2");
		String id = dialogueWith(student, "swb-teacher");
		// Record 0 is the newest, so this is the id of the message sent second, the one to delete.
		String deletedId = records(student, id).get("resultList").get(0).get("messageRecordId").asText();
		JsonNode answer = mobile("delMyPrivateMsg", "1_0_0", student, "ids", deletedId);
		assertTrue(answer.get("data").get("success").asBoolean());
		List<String> mine = contents(records(student, id));
		assertTrue(mine.contains(kept));
		assertFalse(mine.contains(deleted));
		// The teacher still sees both messages, so the delete hid the record only for the caller.
		assertTrue(contents(records(workbench("teacher", "teacher"), id)).containsAll(List.of(kept, deleted)));
	}

	@Test
	void delMyMsgDialogueHidesTheDialogueForMeOnly() throws Exception {
		MockHttpSession student2 = student("student2");
		send(student2, "swb-admin", "2");
		String id = dialogueWith(student2, "swb-admin");
		JsonNode answer = mobile("delMyMsgDialogue", "1_0_0", student2, "ids", id);
		assertTrue(answer.get("data").get("success").asBoolean());
		assertNull(dialogueWith(student2, "swb-admin"));
		// The admin workbench session, built with an empty second argument, still finds the
		// dialogue under the student's id u-student2.
		assertEquals(id, dialogueWith(workbench("admin", ""), "u-student2"));
	}
}
