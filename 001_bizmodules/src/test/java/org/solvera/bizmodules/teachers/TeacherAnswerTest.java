/*
 * Drives the teacher Q&A services through mobile, upload and web controller calls, and checks each
 * result by reading the question back. Questions are created with random UUID contents, through
 * ask or an image upload. find then scans the caller's own list for that content to learn the
 * question id. info reads the question through the student session. Replies, image deletes and
 * manager deletes are confirmed through replyState, readState, replyContent and answerImgList.
 * Results are read from different paths by service and version: a top-level message, data/message,
 * or message/message for the web controller.
 */
package org.solvera.bizmodules.teachers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.solvera.components.gtteachers.Constants;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Teacher Q&A: students ask (text, uploads, WeChat media), teachers reply, managers list and delete.
 */
class TeacherAnswerTest extends WebTestSupport {

	/**
	 * The message that each service gives to a caller who is not signed in, compared exactly.
	 */
	private static final String LOGIN = "请先登录系统";

	/** Asks a text question; returns its id. */
	private String ask(MockHttpSession s, String teacherId) throws Exception {
		// A UUID as the content lets find pick out this question from the student's list.
		String content = UUID.randomUUID().toString();
		// contentType 0 is used for text questions here; the answer is ignored, and the id comes
		// from the list.
		mobile("addTeacherAnswer", "1_5_0", s, "classId", "c-1", "teacherId", teacherId, "contentType", "0", "questionContent", content);
		// If the question was not stored, find returns null, and this line throws a
		// NullPointerException, which fails the test.
		return find(s, content).get("teacherAnswerId").asText();
	}

	private JsonNode find(MockHttpSession s, String content) throws Exception {
		// at() yields a missing node when data/resultList is absent, which iterates as empty, so
		// find then returns null.
		for (JsonNode r : mobile("queryTeacherReplyList", "1_5_0", s, "pageSize", "-1").at("/data/resultList")) {
			if (content.equals(r.get("questionContent").asText())) {
				return r;
			}
		}
		return null;
	}

	private JsonNode info(String id) throws Exception {
		// Reads through the student session, so every question checked with info must be
		// student's; once the question is deleted, data is a null node.
		return mobile("queryTeacherAnswerInfo", "1_5_0", student("student"), "id", id).get("data");
	}

	private int count(String code, MockHttpSession s) throws Exception {
		// The count services answer a bare number under data.
		return mobile(code, "1_5_0", s).get("data").asInt();
	}

	/** A media file in the WeChat stand-in's folder; returns its media id. */
	private String media() throws Exception {
		// The file name becomes the media id that the Wx services receive as serviceId; the folder
		// comes from the wechat.media.folder setting.
		Path file = Paths.get(ConfigHolder.getSetting("wechat.media.folder"), "m-" + UUID.randomUUID());
		Files.createDirectories(file.getParent());
		// One byte of content is enough; deleteOnExit removes the file when the JVM ends.
		Files.write(file, new byte[] { 1 }).toFile().deleteOnExit();
		return file.getFileName().toString();
	}

	private JsonNode img(JsonNode answer, int i) {
		return answer.get("answerImgList").get(i);
	}

	@Test
	void studentAsksATextQuestionWithNamesFromTheRecords() throws Exception {
		JsonNode q = info(ask(student("student"), "t-teacher"));
		assertEquals("Safety Training Class 1", q.get("className").asText());
		assertEquals("Wang Fang", q.get("teacherName").asText());
		assertEquals(Constants.REPLY_STATE_W.intValue(), q.get("replyState").asInt());
		JsonNode missing = mobile("addTeacherAnswer", "1_5_0", student("student"), "classId", "c-1");
		// A missing teacherId is refused with this message.
		assertEquals("classId or teacherId is null!!!", missing.get("message").asText());
	}

	@Test
	void studentAsksWithUploadedImagesAnd160FailureMessage() throws Exception {
		MockHttpSession s = student("student");
		String content = UUID.randomUUID().toString();
		JsonNode ok = upload("/mobile/addTeacherAnswer/1_6_0.json", s, new String[] { "a.png", "b.png" }, "classId", "c-1", "teacherId",
				"t-teacher", "contentType", "0", "questionContent", content);
		assertEquals("新增成功", ok.at("/data/message").asText());
		JsonNode q = find(s, content);
		// Both uploaded files become images of the question, tagged with the student image type.
		assertEquals(2, q.get("answerImgList").size());
		assertEquals(Constants.ANSWER_IMG_TYPE_STUDENT.intValue(), img(q, 0).get("answerType").asInt());
		// A 1_6_0 call without sign-in answers its failure message under data, rather than the
		// login message.
		assertEquals("新增失败", mobile("addTeacherAnswer", "1_6_0", new MockHttpSession(), "classId", "c-1").at("/data/message").asText());
	}

	@Test
	void studentAsksWithWechatMediaAndAnUnknownMediaIdFails() throws Exception {
		MockHttpSession s = student("student");
		String content = UUID.randomUUID().toString();
		mobile("addTeacherAnswerWx", "1_0_0", s, "classId", "c-1", "teacherId", "t-teacher", "contentType", "1", "questionContent", content,
				"serviceId", media());
		// One serviceId yields one image.
		assertEquals(1, find(s, content).get("answerImgList").size());
		String other = UUID.randomUUID().toString();
		JsonNode failed = mobile("addTeacherAnswerWx", "1_0_0", s, "classId", "c-1", "teacherId", "t-teacher", "contentType", "1",
				"questionContent", other, "serviceId", "no-such-media");
		assertEquals("新增失败", failed.at("/data/message").asText());
		// An unknown media id fails the whole add, so no question with that content is stored.
		assertEquals(null, find(s, other));
	}

	@Test
	void studentListsOnlyOwnQuestions() throws Exception {
		String id = ask(student("student"), "t-teacher");
		JsonNode list = mobile("queryTeacherReplyList", "1_5_0", student("student2"), "pageSize", "-1").at("/data/resultList");
		// Substring check over the serialized list: the id must appear nowhere in student2's list.
		assertFalse(list.toString().contains(id));
	}

	@Test
	void countsTakeAllRowsWithPageSizeMinusOneAndRemindedRepliesAreMarkedRead() throws Exception {
		MockHttpSession s = student("student3");
		MockHttpSession manager = workbench("manager", "teacher");
		// Baselines are read first, because other tests add rows for the same users.
		int unreplied = count("queryTeacherAnswerUnReply", manager);
		int reminded = count("queryTeacherAnswerRemind", s);
		String id = null;
		// Each round adds one question that the manager replies to and one left unreplied, so
		// after 11 rounds both counts rise by exactly 11.
		for (int i = 0; i < 11; i++) {
			id = ask(s, "t-manager");
			mobile("addReplyTeacherAnswer", "1_5_0", manager, "teacherAnswerId", id, "replyContent", "r");
			ask(s, "t-manager");
		}
		assertEquals(unreplied + 11, count("queryTeacherAnswerUnReply", manager));
		assertEquals(reminded + 11, count("queryTeacherAnswerRemind", s));
		// Marking reminders read clears the count to 0.
		mobile("updateTeacherAnswerRemind", "1_5_0", s);
		assertEquals(0, count("queryTeacherAnswerRemind", s));
		// id holds the question replied to in the last round, which must now be read.
		assertEquals(Constants.READ_STATE_Y.intValue(), mobile("queryTeacherAnswerInfo", "1_5_0", s, "id", id).at("/data/readState").asInt());
	}

	@Test
	void studentSeesTheTeachersOfAClass() throws Exception {
		JsonNode list = mobile("queryTeacherWithAnswerList", "1_5_0", student("student"), "queryClassId", "c-1").at("/data/resultList");
		// findValuesAsText collects teacherName values in document order, so the class's teacher
		// order is asserted too.
		assertEquals(List.of("Wang Fang", "Zhao Qiang"), list.findValuesAsText("teacherName"));
	}

	@Test
	void studentDeletesQuestions() throws Exception {
		MockHttpSession s = student("student");
		String a = ask(s, "t-teacher");
		String b = ask(s, "t-teacher");
		mobile("deleteTeacherAnswer", "1_5_0", s, "id", a);
		mobile("deleteTeacherAnswer", "1_6_0", s, "id", b);
		// Both versions of delete remove their question; info then finds only a null data node.
		assertTrue(info(a).isNull() && info(b).isNull());
		// Deleting again reports the missing question with the same message in both versions.
		assertEquals("答疑信息不存在", mobile("deleteTeacherAnswer", "1_5_0", s, "id", a).get("message").asText());
		assertEquals("答疑信息不存在", mobile("deleteTeacherAnswer", "1_6_0", s, "id", a).get("message").asText());
	}

	@Test
	void anotherUsersQuestionIsRefused() throws Exception {
		MockHttpSession s = student("student");
		String content = UUID.randomUUID().toString();
		upload("/mobile/addTeacherAnswer/1_6_0.json", s, new String[] { "a.png" }, "classId", "c-1", "teacherId", "t-teacher",
				"contentType", "0", "questionContent", content);
		String id = find(s, content).get("teacherAnswerId").asText();
		String imgId = img(find(s, content), 0).get("answerImgId").asText();
		MockHttpSession other = student("student2");
		assertEquals("无权查看该答疑信息", mobile("queryTeacherAnswerInfo", "1_5_0", other, "id", id).get("message").asText());
		assertEquals("无权删除该答疑信息", mobile("deleteTeacherAnswer", "1_5_0", other, "id", id).get("message").asText());
		assertEquals("无权删除该答疑信息", mobile("deleteTeacherAnswer", "1_6_0", other, "id", id).get("message").asText());
		// The web controller also refuses, but answers a general failure under message.message.
		assertEquals("删除失败", post("/user/teacherAnswer/deleteTeacherAnswer.json", other, "teacherAnswerId", id).at("/message/message").asText());
		assertEquals("无权删除该图片", mobile("userAnswerImg", "1_0_0", other, "answerImgId", imgId).at("/data/message").asText());
		// the question was asked of t-teacher, not of the manager
		MockHttpSession manager = workbench("manager", "teacher");
		// The manager lists every question but is not the teacher asked, so each reply path
		// refuses.
		assertEquals("你不是该问题的老师", mobile("addReplyTeacherAnswer", "1_5_0", manager, "teacherAnswerId", id, "replyContent", "x").get("message").asText());
		assertEquals("你不是该问题的老师", mobile("addReplyTeacherAnswer", "1_6_0", manager, "teacherAnswerId", id, "replyContent", "x").get("message").asText());
		assertEquals("你不是该问题的老师", mobile("addReplyTeacherAnswerWx", "1_0_0", manager, "teacherAnswerId", id, "replyContent", "x").get("message").asText());
		assertEquals("无权删除该图片", mobile("teacherAnswerImg", "1_0_0", manager, "answerImgId", imgId).at("/data/message").asText());
		// An admin workbench session is refused the teacher inbox at the top level.
		assertFalse(mobile("queryTeacherAnswerReplyList", "1_5_0", workbench("admin", "")).get("success").asBoolean());
		// Nothing changed: the image is still there and no reply was stored.
		assertEquals(1, info(id).get("answerImgList").size());
		assertTrue(info(id).get("replyContent").isNull());
	}

	@Test
	void studentDeletesAnImage() throws Exception {
		MockHttpSession s = student("student");
		String content = UUID.randomUUID().toString();
		upload("/mobile/addTeacherAnswer/1_6_0.json", s, new String[] { "a.png" }, "classId", "c-1", "teacherId", "t-teacher",
				"contentType", "0", "questionContent", content);
		String imgId = img(find(s, content), 0).get("answerImgId").asText();
		assertEquals("删除成功", mobile("userAnswerImg", "1_0_0", s, "answerImgId", imgId).at("/data/message").asText());
		// A second delete of the same image reports that it no longer exists.
		assertEquals("图片不存在", mobile("userAnswerImg", "1_0_0", s, "answerImgId", imgId).at("/data/message").asText());
	}

	@Test
	void teacherRepliesWithTextAndEmptyReplyIsRefused() throws Exception {
		String id = ask(student("student"), "t-teacher");
		MockHttpSession t = workbench("teacher", "teacher");
		// An empty replyContent counts as missing.
		JsonNode empty = mobile("addReplyTeacherAnswer", "1_5_0", t, "teacherAnswerId", id, "replyContent", "");
		assertEquals("teacherAnswerId or replyContent is null!!!", empty.get("message").asText());
		mobile("addReplyTeacherAnswer", "1_5_0", t, "teacherAnswerId", id, "replyContent", "answer");
		JsonNode q = info(id);
		assertEquals("answer", q.get("replyContent").asText());
		assertEquals(Constants.REPLY_STATE_Y.intValue(), q.get("replyState").asInt());
		// After a reply, the question is replied but still unread for the student.
		assertEquals(Constants.READ_STATE_W.intValue(), q.get("readState").asInt());
		assertFalse(q.get("questionContent").isNull()); // selective update
	}

	@Test
	void teacherRepliesWithAnImageAnd160FailureMessage() throws Exception {
		String id = ask(student("student"), "t-teacher");
		MockHttpSession t = workbench("teacher", "teacher");
		// Without replyContent, the 1_6_0 reply fails even with a file attached.
		JsonNode empty = upload("/mobile/addReplyTeacherAnswer/1_6_0.json", t, new String[] { "r.png" }, "teacherAnswerId", id);
		assertEquals("新增或修改失败", empty.at("/data/message").asText());
		upload("/mobile/addReplyTeacherAnswer/1_6_0.json", t, new String[] { "r.png" }, "teacherAnswerId", id, "replyContent", "see");
		JsonNode q = info(id);
		assertEquals("see", q.get("replyContent").asText());
		assertEquals(Constants.ANSWER_IMG_TYPE_TEACHER.intValue(), img(q, 0).get("answerType").asInt());
	}

	@Test
	void teacherRepliesWithWechatMedia() throws Exception {
		String id = ask(student("student"), "t-teacher");
		MockHttpSession t = workbench("teacher", "teacher");
		mobile("addReplyTeacherAnswerWx", "1_0_0", t, "teacherAnswerId", id, "replyContent", "wx", "serviceId", media());
		assertEquals(Constants.ANSWER_IMG_TYPE_TEACHER.intValue(), img(info(id), 0).get("answerType").asInt());
		// An unknown media id fails the reply with the same message as a missing replyContent.
		JsonNode failed = mobile("addReplyTeacherAnswerWx", "1_0_0", t, "teacherAnswerId", id, "replyContent", "x", "serviceId", "no-such");
		assertEquals("新增或修改失败", failed.at("/data/message").asText());
	}

	@Test
	void teacherInboxHoldsOnlyQuestionsToThatTeacherWhoReadsOne() throws Exception {
		String mine = ask(student("student"), "t-teacher");
		String other = ask(student("student"), "t-manager");
		MockHttpSession t = workbench("teacher", "teacher");
		// The whole answer is serialized and searched, so a leaked id anywhere in it fails the
		// check.
		String inbox = mobile("queryTeacherAnswerReplyList", "1_5_0", t, "pageSize", "-1").toString();
		assertTrue(inbox.contains(mine));
		assertFalse(inbox.contains(other));
		// The teacher who was asked may read the question's details.
		assertEquals(mine, mobile("queryTeacherAnswerInfo", "1_5_0", t, "id", mine).at("/data/teacherAnswerId").asText());
	}

	@Test
	void unrepliedCountFollowsTheTeacherRecord() throws Exception {
		MockHttpSession t = workbench("teacher", "teacher");
		// The counts are relative, because other tests add questions for t-teacher too.
		int before = count("queryTeacherAnswerUnReply", t);
		String id = ask(student("student"), "t-teacher");
		assertEquals(before + 1, count("queryTeacherAnswerUnReply", t));
		mobile("addReplyTeacherAnswer", "1_5_0", t, "teacherAnswerId", id, "replyContent", "done");
		assertEquals(before, count("queryTeacherAnswerUnReply", t));
	}

	@Test
	void teacherDeletesAnImageAndANonTeacherIsRefused() throws Exception {
		String id = ask(student("student"), "t-teacher");
		MockHttpSession t = workbench("teacher", "teacher");
		mobile("addReplyTeacherAnswerWx", "1_0_0", t, "teacherAnswerId", id, "replyContent", "wx", "serviceId", media());
		String imgId = img(info(id), 0).get("answerImgId").asText();
		JsonNode refused = mobile("teacherAnswerImg", "1_0_0", workbench("admin", ""), "answerImgId", imgId);
		// The admin session is refused at the top level as not being a teacher.
		assertEquals("你不是老师、请重新登录", refused.get("message").asText());
		assertEquals("删除成功", mobile("teacherAnswerImg", "1_0_0", t, "answerImgId", imgId).at("/data/message").asText());
		assertEquals(0, info(id).get("answerImgList").size());
	}

	@Test
	void managerListsDeletesAndClearsReplies() throws Exception {
		MockHttpSession s = student("student");
		String a = ask(s, "t-teacher");
		String b = ask(s, "t-teacher");
		String c = ask(s, "t-manager");
		MockHttpSession m = workbench("manager", "teacher");
		String all = mobile("queryTeacherAnswerReplyAdminList", "1_5_0", m, "pageSize", "-1").toString();
		// The admin list covers questions to any teacher.
		assertTrue(all.contains(a) && all.contains(c));
		mobile("deleteTeacherAnswerAdmin", "1_5_0", m, "id", a);
		mobile("deleteTeacherAnswerAdmin", "1_6_0", m, "id", b);
		assertTrue(info(a).isNull() && info(b).isNull());
		mobile("addReplyTeacherAnswerWx", "1_0_0", m, "teacherAnswerId", c, "replyContent", "r", "serviceId", media());
		// Deleting the reply clears its text, resets the state and removes the teacher's image
		// together.
		mobile("deleteReplyTeacherAnswer", "1_5_0", m, "teacherAnswerId", c);
		JsonNode q = info(c);
		assertTrue(q.get("replyContent").isNull());
		assertEquals(Constants.REPLY_STATE_W.intValue(), q.get("replyState").asInt());
		assertEquals(0, q.get("answerImgList").size());
	}

	@Test
	void servicesRefuseWhenNotSignedIn() throws Exception {
		// Every listed service must answer the login message to a fresh session.
		String[] calls = { "addTeacherAnswer/1_5_0", "queryTeacherAnswerRemind/1_5_0", "updateTeacherAnswerRemind/1_5_0",
				"queryTeacherWithAnswerList/1_5_0", "queryTeacherAnswerInfo/1_5_0", "addReplyTeacherAnswer/1_5_0",
				"addReplyTeacherAnswer/1_6_0", "addReplyTeacherAnswerWx/1_0_0", "queryTeacherAnswerReplyList/1_5_0",
				"queryTeacherAnswerUnReply/1_5_0", "teacherAnswerImg/1_0_0", "queryTeacherAnswerReplyAdminList/1_5_0",
				"deleteTeacherAnswerAdmin/1_5_0", "deleteTeacherAnswerAdmin/1_6_0", "deleteReplyTeacherAnswer/1_5_0", "deleteTeacherAnswer/1_5_0",
				"deleteTeacherAnswer/1_6_0", "userAnswerImg/1_0_0" };
		for (String call : calls) {
			// No parameters are sent, so the login refusal must come ahead of any input check.
			JsonNode answer = post("/mobile/" + call + ".json", new MockHttpSession());
			assertEquals(LOGIN, answer.get("message").asText(), call);
		}
		// A student session gets the same login message from the unreplied count.
		assertEquals(LOGIN, mobile("queryTeacherAnswerUnReply", "1_5_0", student("student")).get("message").asText());
	}

	@Test
	void webControllerAsksListsAddsPicturesAndDeletes() throws Exception {
		MockHttpSession s = student("student");
		// The web add takes no questionContent; the created id comes back under
		// teacherAnswerResult.
		JsonNode added = upload("/user/teacherAnswer/addTeacherAnswer.json", s, new String[] { "a.png" }, "classId", "c-1", "teacherId",
				"t-teacher", "contentType", "0");
		assertEquals("新增成功", added.at("/message/message").asText());
		String id = added.at("/teacherAnswerResult/teacherAnswerId").asText();
		// A further picture is attached to the existing question, which brings it to two images.
		upload("/user/teacherAnswer/addTeacherAnswerPic.json", s, new String[] { "b.png" }, "teacherAnswerId", id);
		assertEquals(2, info(id).get("answerImgList").size());
		JsonNode list = post("/user/teacherAnswer/teacherAnswerList.json", s, "pageSize", "-1");
		assertTrue(list.at("/teacherAnswerQuery/resultList").toString().contains(id));
		assertEquals("删除成功", post("/user/teacherAnswer/deleteTeacherAnswer.json", s, "teacherAnswerId", id).at("/message/message").asText());
		// The second delete reports failure because the question is gone.
		assertEquals("删除失败", post("/user/teacherAnswer/deleteTeacherAnswer.json", s, "teacherAnswerId", id).at("/message/message").asText());
	}
}
