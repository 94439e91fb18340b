/*
 * Exercises WeChat binding, where the client passes uid, openId and avatar. It covers binding by
 * account and password, checking a uid, and auto-binding a signed-in session. It also checks that
 * one uid binds one account and one account binds one uid. Each test uses its own uids starting
 * with h4-uid. The bind helper sets openId to "o-" plus the uid, and the admin test reads that
 * back from personal info.
 */
package org.solvera.bizmodules.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * WeChat binding: uid, openId and avatar come from the client.
 */
class WechatBindTest extends WebTestSupport {

	private JsonNode bind(String role, String uid, String account, String password) throws Exception {
		// A fresh empty session each time, so the bind depends only on the account and password
		// sent, not on a signed-in user.
		return mobile("wechatBind", "1_1_0", new MockHttpSession(), "role", role, "uid", uid, "openId", "o-" + uid,
				"accessType", "wx", "bindAccount", account, "password", password).get("data");
	}

	private JsonNode autoBind(MockHttpSession session, String uid) throws Exception {
		// Binds the uid to whoever is signed into the session, with no account or password.
		return mobile("wxAutoBind", "1_1_0", session, "uid", uid, "accessType", "wx").get("data");
	}

	private JsonNode checkUid(String uid) throws Exception {
		// For a uid not yet bound this answers isSuccess false. Once the uid is bound, it answers
		// the bound message and the role.
		return mobile("weChatCheckUid", "1_1_0", new MockHttpSession(), "uid", uid).get("data");
	}

	@Test
	void studentBindsWithAccountAndPassword() throws Exception {
		// Before binding, the uid is unknown. A wrong password is then refused without binding.
		assertFalse(checkUid("h4-uid-s3").get("isSuccess").asBoolean());
		assertEquals("密码错误，请重试", bind("student", "h4-uid-s3", "student3", "wrong").get("message").asText());
		JsonNode bound = bind("student", "h4-uid-s3", "student3", PASSWORD_MD5);
		assertTrue(bound.get("success").asBoolean());
		assertEquals("student", bound.get("role").get("role").asText());

		JsonNode check = checkUid("h4-uid-s3");
		assertEquals("已绑定", check.get("message").asText());
		assertEquals("student", check.get("role").get("role").asText());
		// After binding, checkWxBind for a signed-in student3 session answers true.
		assertTrue(mobile("checkWxBind", "1_1_0", student("student3")).get("data").asBoolean());

		// the same uid for another account, and another uid for the bound account, are refused
		assertFalse(bind("student", "h4-uid-s3", "student", PASSWORD_MD5).get("success").asBoolean());
		// Another uid for the already bound account is refused, and that uid stays unbound.
		assertEquals("绑定账号失败，该账号已绑定其他微信，请重试", bind("student", "h4-uid-x", "student3", PASSWORD_MD5).get("message").asText());
		assertFalse(checkUid("h4-uid-x").get("isSuccess").asBoolean());
	}

	@Test
	void workbenchBindChecksTheRole() throws Exception {
		// Binding admin under role teacher fails, but the answer still reports the account's real
		// role, admin.
		JsonNode wrongRole = bind("teacher", "h4-uid-admin", "admin", PASSWORD_MD5);
		assertEquals("绑定失败", wrongRole.get("message").asText());
		assertEquals("admin", wrongRole.get("role").get("role").asText());
		assertTrue(bind("admin", "h4-uid-admin", "admin", PASSWORD_MD5).get("success").asBoolean());
		JsonNode taken = bind("admin", "h4-uid-admin-2", "admin", PASSWORD_MD5);
		// One account keeps one uid, so a second uid for admin is refused.
		assertEquals("绑定账号失败，该账号已绑定其他微信，请重试", taken.get("message").asText());
		assertFalse(taken.get("success").asBoolean());
		assertEquals("admin", checkUid("h4-uid-admin").get("role").get("role").asText());
		// The openId stored at bind time is "o-" plus the uid.
		assertEquals("o-h4-uid-admin", mobile("queryPersonalInfo", "1_0_0", workbench("admin", "")).get("data").get("openId").asText());
	}

	@Test
	void autoBindForSignedInUsers() throws Exception {
		MockHttpSession student2 = student("student2");
		assertFalse(mobile("checkWxBind", "1_1_0", student2).get("data").asBoolean());
		// A signed-in student binds with just the uid.
		assertTrue(autoBind(student2, "h4-uid-s2").get("isSuccess").asBoolean());
		assertTrue(mobile("checkWxBind", "1_1_0", student2).get("data").asBoolean());

		String taken = "绑定账号失败，该微信已绑定其他账号，请重试";
		// The same uid for a different signed-in student is refused with the message that this
		// WeChat is already bound.
		assertEquals(taken, autoBind(student("student"), "h4-uid-s2").get("message").asText());

		MockHttpSession manager = workbench("manager", "teacher");
		assertFalse(mobile("checkWxBind", "1_1_0", manager).get("data").asBoolean());
		// The manager also sends openId and headImgUrl. The avatar shows up below as headPhoneLink
		// in personal info.
		assertTrue(mobile("wxAutoBind", "1_1_0", manager, "uid", "h4-uid-m", "openId", "om",
				"headImgUrl", "http://img.example.com/m.png", "accessType", "wx").get("data").get("isSuccess").asBoolean());
		assertTrue(mobile("checkWxBind", "1_1_0", manager).get("data").asBoolean());
		assertEquals("http://img.example.com/m.png", mobile("queryPersonalInfo", "1_0_0", manager).get("data").get("headPhoneLink").asText());
		assertEquals("classManager", checkUid("h4-uid-m").get("role").get("role").asText());
		// The manager's uid is then refused for the teacher.
		assertEquals(taken, autoBind(workbench("teacher", "teacher"), "h4-uid-m").get("message").asText());
		// An empty session cannot auto-bind, and the failure is read at the top level.
		assertFalse(mobile("wxAutoBind", "1_1_0", new MockHttpSession(), "uid", "h4-uid-none").get("success").asBoolean());
	}
}
