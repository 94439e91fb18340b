/*
 * Checks the class resource endpoints of the mobile interface: listing and counting, resource
 * info, role checks, play URLs for each resource type, the document course player and the face
 * course lists. Most calls run as the seeded student in class c-1, and a workbench session serves
 * as the staff case. A class or resource refusal puts its message under data. A session with no
 * login gets its message at the top level.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/** Learning resources, their play URLs, the document course player and the face course lists. */
class LearnResourceTest extends WebTestSupport {

	private JsonNode play(MockHttpSession session, String classId, String resourceId) throws Exception {
		// Version 1_0_0 of the play URL lookup, given the class and the resource.
		return mobile("findResoursePlayUrl", "1_0_0", session, "classId", classId, "resourceId", resourceId);
	}

	@Test
	void resourceListIsPagedAndAgreesWithTheCount() throws Exception {
		MockHttpSession student = student("student");
		// pageSize -1 returns the whole list in one page, so its size can be compared with the
		// separate count.
		JsonNode all = mobile("findResourseList", "1_1_0", student, "queryClassId", "c-1", "pageSize", "-1").get("data").get("resultList");
		assertEquals(mobile("findResourseNum", "1_0_0", student, "queryClassId", "c-1").get("data").asInt(), all.size());
		for (JsonNode r : all) {
			// Every listed resource reports isSuccess 1. The next check shows that res-doc-new is
			// left out of the list.
			assertEquals(1, r.get("isSuccess").asInt());
		}
		assertFalse(all.toString().contains("res-doc-new"));
		// With pages of two, page 2 starts at the third item of the full list, index 2. This only
		// holds if both queries return the same order.
		JsonNode page2 = mobile("findResourseList", "1_1_0", student, "queryClassId", "c-1", "pageSize", "2", "currentPage", "2")
				.get("data").get("resultList");
		assertEquals(all.get(2), page2.get(0));
	}

	@Test
	void resourceInfo() throws Exception {
		JsonNode info = mobile("findLearnResourseInfo", "1_0_0", student("student"), "resourceId", "res-video").get("data");
		assertEquals("Extinguisher Drill", info.get("resourceName").asText());
	}

	@Test
	void resourceByRoleNeedsAStudentOfTheClass() throws Exception {
		assertTrue(mobile("queryResourceByCurrentRole", "1_0_0", student("student"), "classId", "c-1").get("data").get("success").asBoolean());
		assertEquals("学员不在当前班级", mobile("queryResourceByCurrentRole", "1_0_0", student("student"), "classId", "c-x")
				.get("data").get("message").asText());
		// A teacher's workbench session passes even for c-x, where the student is refused. The
		// class membership check binds students only.
		assertTrue(mobile("queryResourceByCurrentRole", "1_0_0", workbench("teacher", "teacher"), "classId", "c-x").get("data")
				.get("success").asBoolean());
		// An empty session gets the login message at the top level of the answer, not under data.
		assertEquals("请先登录系统", mobile("queryResourceByCurrentRole", "1_0_0", new MockHttpSession(), "classId", "c-1").get("message").asText());
	}

	private void assertPlay(String resourceId, String type, String firstUrl) throws Exception {
		JsonNode data = play(student("student"), "c-1", resourceId).get("data");
		assertEquals(type, data.get("type").asText());
		// For picture resources the url is an array and its first element is compared. For the
		// other types it is one string.
		assertEquals(firstUrl, data.get("url").isArray() ? data.get("url").get(0).asText() : data.get("url").asText());
	}

	@Test
	void playUrlOfEachResourceType() throws Exception {
		// A swf document plays through a relative playMedia link. The link names an attachment id
		// of its own (att-doc-swf-out), not the resource id.
		assertPlay("res-doc-swf", "swf", "../workbench/mediaservices/play/playMedia.json?attachmentId=att-doc-swf-out");
		assertPlay("res-doc-pic", "pic", "http://media.example.com/doc/att-doc-pic-1/evacuation-plan-1.png");
		assertPlay("res-video", "video", "http://media.example.com/vod/att-video/extinguisher-drill.mp4");
		// The space in the stored file name comes back percent-encoded as %20.
		assertPlay("res-pics", "pic", "http://media.example.com/doc/att-res-pics-1/site%20photo%201.jpg");
		// An unknown resource id answers success false under data rather than failing the request.
		assertFalse(play(student("student"), "c-1", "no-such-resource").get("data").get("success").asBoolean());
	}

	@Test
	void playUrlRefusals() throws Exception {
		assertEquals("学员不在当前班级", play(student("student"), "c-x", "res-video").get("data").get("message").asText());
		assertEquals("资源不在当前班级", play(student("student"), "c-1", "res-c2-video").get("data").get("message").asText());
		assertEquals("请先登录系统", play(new MockHttpSession(), "c-1", "res-video").get("message").asText());
		// A workbench session passes the class check even for c-x and still gets the video type.
		assertEquals("video", play(workbench("manager", "teacher"), "c-x", "res-video").get("data").get("type").asText());
	}

	@Test
	void docCourseGivesUnitCourseAndPlayer() throws Exception {
		JsonNode doc = mobile("queryDocCourse", "1_0_0", student("student"), "unitId", "unit-1", "courseId", "course-1").get("data");
		assertEquals("Unit 1: Extinguishers", doc.get("unitName").asText());
		assertEquals("Fire Safety Basics", doc.get("courseName").asText());
		assertEquals("http://media.example.com/doc/", doc.get("mediaPlayer").get("playPrefix").asText());
		// The player answers one shared play prefix plus the file names, two for this unit and
		// course.
		assertEquals(2, doc.get("mediaPlayer").get("fileNames").size());
	}

	@Test
	void faceCoursesOfAClass() throws Exception {
		MockHttpSession student = student("student");
		// The class's face courses are read two ways, through the user web path and through the
		// mobile queryCourseByClass. Each check only looks for one course id in the serialized
		// JSON.
		assertTrue(post("/user/faceCourse/faceCourseList.json", student, "queryClassId", "c-1").get("faceCourseList").toString()
				.contains("\"faceCourseId\":\"fc-1\""));
		assertTrue(mobile("queryCourseByClass", "1_0_0", student, "queryClassId", "c-1").get("data").toString()
				.contains("\"faceCourseId\":\"fc-2\""));
	}
}
