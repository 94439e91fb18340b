/*
 * Calls the portal resource and datum pages with fresh, unsigned sessions and checks their JSON
 * against the seeded rows. A document resource and a document datum unit give the same play URL. A
 * video unit is answered with its datumUnit but without mediaPlayPath.
 */
package org.solvera.bizmodules.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/** The resource module's portal pages: resource play URL and datum pages. */
class ResourceDatumTest extends WebTestSupport {

	@Test
	void resourcePlayUrl() throws Exception {
		assertEquals("http://media.example.com/doc/att-doc-swf-out/fire-safety-handbook.swf",
				post("/portal/resourceManage/playUrl.json", new MockHttpSession(), "resourceId", "res-doc-swf").get("playUrl").asText());
	}

	@Test
	void datumListShowsPublishedActiveOnlyAndADatumItsUnits() throws Exception {
		// queryPublishState 0 is sent as the filter, and membership is checked by substring on the
		// serialized datum list.
		String list = post("/portal/datum/findDatumList.json", new MockHttpSession(), "queryPublishState", "0").get("datumList").toString();
		assertTrue(list.contains("datum-1"));
		assertFalse(list.contains("datum-2") || list.contains("datum-3"));
		MockHttpSession anyone = new MockHttpSession();
		assertEquals("Safety Handbook", post("/portal/datum/findDatum.json", anyone, "datumId", "datum-1").get("datum").get("datumName").asText());
		JsonNode units = post("/portal/datum/findDatumUnitList.json", anyone, "queryDatumId", "datum-1").get("datumUnitList");
		// The units must come back in the order du-1 then du-2, so the order is asserted and not
		// just membership.
		assertEquals("du-1", units.get(0).get("datumUnitId").asText());
		assertEquals("du-2", units.get(1).get("datumUnitId").asText());
	}

	@Test
	void onlyDocumentUnitsGetAPlayPath() throws Exception {
		MockHttpSession anyone = new MockHttpSession();
		JsonNode doc = post("/portal/datum/playUnit.json", anyone, "unitId", "du-1");
		assertEquals("http://media.example.com/doc/att-doc-swf-out/fire-safety-handbook.swf", doc.get("mediaPlayPath").asText());
		JsonNode video = post("/portal/datum/playUnit.json", anyone, "unitId", "du-2");
		assertEquals("Drill Video", video.get("datumUnit").get("unitName").asText());
		// A video unit is answered without any mediaPlayPath key.
		assertFalse(video.has("mediaPlayPath"));
	}
}
