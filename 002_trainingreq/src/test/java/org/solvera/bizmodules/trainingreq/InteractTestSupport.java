package org.solvera.bizmodules.trainingreq;

import org.solvera.bizmodules.WebTestSupport;

import com.fasterxml.jackson.databind.JsonNode;

/** Helpers of the interact tests. */
abstract class InteractTestSupport extends WebTestSupport {

	static String answer(String question, String option) {
		return "[{\"instanceQuestionId\":\"" + question + "\",\"instanceOptionId\":\"" + option + "\"}]";
	}

	/** The item with this id (or renamed id) in a list. */
	static JsonNode item(JsonNode list, String id) {
		for (JsonNode item : list) {
			if (id.equals(item.path("instanceItemId").asText(item.path("id").asText()))) {
				return item;
			}
		}
		throw new AssertionError("no item " + id + " in " + list);
	}
}
