/*
 * Covers phone captchas, password reset and change, phone change and personal info for the seeded
 * teacher. Each send needs a key fetched from /safetykey.json in the same session. The test reads
 * the code back from the session attribute phoneCodeForRecover instead of receiving a message. The
 * tests also show that a wrong guess spends a code and that a code works once. Every password or
 * phone change is undone in its own test, so other tests still sign in with PASSWORD_MD5 and see
 * the seeded phone.
 */
package org.solvera.bizmodules.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Security settings and personal info of the seeded teacher; every change is undone in the same test.
 */
class SecuritySettingTest extends WebTestSupport {

	/**
	 * A second password in the same 32-hex-digit form as PASSWORD_MD5. The reset test switches to
	 * it and then back.
	 */
	private static final String NEW_PASSWORD = "fcbce94b2ec1b5e41383ce8d5cc5dadb";
	/**
	 * The teacher's seeded phone. The captcha attribute ends with it, and the phone test restores
	 * it.
	 */
	private static final String TEACHER_PHONE = "13900000001";

	private String key(MockHttpSession session) throws Exception {
		// The key is read from data. It must come from the session that sends the captcha; the
		// "nokey" call shows an unknown key is refused.
		return post("/safetykey.json", session).get("data").asText();
	}

	/** The code the captcha handlers keep in the session. */
	private static String code(MockHttpSession session) {
		// The attribute joins code, minute time and phone with underscores, as
		// expiredCodeIsRefused builds it. Splitting on "_" and taking index 0 gives the code.
		return ((String) session.getAttribute("phoneCodeForRecover")).split("_")[0];
	}

	private String captchaByAccount(MockHttpSession session, String account, String role) throws Exception {
		// The parameter name longinAccount is kept as spelled here. The role picks which kind of
		// account is looked up.
		JsonNode sent = mobile("sendPhoneCaptchaByAccount", "1_1_0", session, "longinAccount", account, "type", "1",
				"role", role, "bskeyid", key(session)).get("data");
		// The send reports isSuccess under data before the code is read from the session.
		assertTrue(sent.get("isSuccess").asBoolean());
		return code(session);
	}

	@Test
	void queryPhoneAndSendCaptchas() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		assertEquals(TEACHER_PHONE, mobile("queryMobilePhoneByUserName", "1_5_0", teacher, "userName", "teacher").get("data").asText());
		// A teacher may read only its own phone. Asking for the manager's gives the no-permission
		// message at the top level.
		assertEquals("无权查看该账号的手机号", mobile("queryMobilePhoneByUserName", "1_5_0", teacher, "userName", "manager").get("message").asText());
		assertEquals("请先登录系统", mobile("queryMobilePhoneByUserName", "1_5_0", new MockHttpSession(), "userName", "teacher").get("message").asText());
		MockHttpSession session = new MockHttpSession();
		JsonNode badKey = mobile("sendPhoneCaptcha", "1_0_0", session, "longinAccount", "teacher", "type", "1", "bskeyid", "nokey");
		assertEquals("非法调用或已超期，请重试", badKey.get("data").get("message").asText());
		JsonNode sent = mobile("sendPhoneCaptcha", "1_0_0", session, "longinAccount", "teacher", "type", "1", "bskeyid", key(session));
		assertTrue(sent.get("data").get("success").asBoolean());
		// After the send, the attribute ends with "_" plus the phone of the account, here the
		// teacher's.
		assertTrue(((String) session.getAttribute("phoneCodeForRecover")).endsWith("_" + TEACHER_PHONE));
		// role admin looks up workbench users, no role portal accounts
		assertEquals(6, captchaByAccount(new MockHttpSession(), "teacher", "admin").length());
		assertEquals(6, captchaByAccount(new MockHttpSession(), "student", "").length());
	}

	@Test
	void resetPasswordByCodeThenChangeItBack() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mobile("sendPhoneCaptcha", "1_0_0", session, "longinAccount", "teacher", "type", "1", "bskeyid", key(session));
		String code = code(session);
		// Appending a digit gives a code that cannot match.
		assertEquals("验证码错误", mobile("resetSwbUserPassword", "1_5_0", session, "mobilePhone", TEACHER_PHONE,
				"phoneCode", code + "9", "password", NEW_PASSWORD).get("data").get("message").asText());
		// the wrong guess spent the code
		assertFalse(mobile("resetSwbUserPassword", "1_5_0", session, "mobilePhone", TEACHER_PHONE, "phoneCode", code, "password", NEW_PASSWORD)
				.get("data").get("success").asBoolean());
		// a code sent by account resets too, once
		code = captchaByAccount(session, "teacher", "admin");
		// A fresh code sent by account resets the password to NEW_PASSWORD.
		JsonNode reset = mobile("resetSwbUserPassword", "1_5_0", session, "mobilePhone", TEACHER_PHONE, "phoneCode", code, "password", NEW_PASSWORD);
		assertTrue(reset.get("data").get("success").asBoolean());
		// Reusing that code fails, so the password stays NEW_PASSWORD until it is changed back
		// below.
		assertFalse(mobile("resetSwbUserPassword", "1_5_0", session, "mobilePhone", TEACHER_PHONE, "phoneCode", code, "password", PASSWORD_MD5)
				.get("data").get("success").asBoolean());

		MockHttpSession teacher = new MockHttpSession();
		// Only the new password signs in now. This session then changes it back.
		assertFalse(post("/login/workbench.json", teacher, "userName", "teacher", "password", PASSWORD_MD5, "role", "teacher").get("success").asBoolean());
		assertTrue(post("/login/workbench.json", teacher, "userName", "teacher", "password", NEW_PASSWORD, "role", "teacher").get("success").asBoolean());
		JsonNode wrongOld = mobile("updateSwbUserPassword", "1_5_0", teacher, "oldPassword", PASSWORD_MD5, "newPassword", PASSWORD_MD5);
		assertEquals("旧密码错误", wrongOld.get("data").get("message").asText());
		// Changing back to PASSWORD_MD5 restores the seeded login, and the next line proves it
		// with a fresh workbench session.
		JsonNode changed = mobile("updateSwbUserPassword", "1_5_0", teacher, "oldPassword", NEW_PASSWORD, "newPassword", PASSWORD_MD5);
		assertTrue(changed.get("data").get("success").asBoolean());
		assertEquals("teacher", mobile("findUserIsLogin", "1_1_0", workbench("teacher", "teacher")).get("data").get("role").get("role").asText());
	}

	@Test
	void expiredCodeIsRefused() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// A time 20 minutes in the past, formatted to the minute as the attribute keeps it. Both
		// the reset and the phone change answer the expired message for it.
		String old = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 20 * 60 * 1000));
		// Code "123456", time and phone, joined as the send handlers store them.
		session.setAttribute("phoneCodeForRecover", "123456_" + old + "_" + TEACHER_PHONE);
		assertEquals("验证码过期", mobile("resetSwbUserPassword", "1_5_0", session, "mobilePhone", TEACHER_PHONE,
				"phoneCode", "123456", "password", NEW_PASSWORD).get("data").get("message").asText());
		assertEquals("验证码过期", mobile("updateMobilePhone", "1_5_0", session, "mobilePhone", "13912345678",
				"phoneCode", "123456").get("data").get("message").asText());
	}

	@Test
	void updateMobilePhoneWithCodeThenChangeItBack() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		String code = captchaByAccount(teacher, "teacher", "admin");
		// A wrong code spends it, so a fresh code is sent before the real change.
		assertEquals("验证码错误", mobile("updateMobilePhone", "1_5_0", teacher, "mobilePhone", "13912345678",
				"phoneCode", code + "9").get("data").get("message").asText());
		code = captchaByAccount(teacher, "teacher", "admin");
		assertTrue(mobile("updateMobilePhone", "1_5_0", teacher, "mobilePhone", "13912345678", "phoneCode", code).get("data").get("success").asBoolean());
		// The spent code cannot change the phone a second time.
		assertFalse(mobile("updateMobilePhone", "1_5_0", teacher, "mobilePhone", "13912345679", "phoneCode", code).get("data").get("success").asBoolean());
		assertEquals("13912345678", mobile("queryMobilePhoneByUserName", "1_5_0", teacher, "userName", "teacher").get("data").asText());

		code = captchaByAccount(teacher, "teacher", "admin");
		// A new code puts the seeded phone back, and personal info confirms it.
		assertTrue(mobile("updateMobilePhone", "1_5_0", teacher, "mobilePhone", TEACHER_PHONE, "phoneCode", code).get("data").get("success").asBoolean());
		assertEquals(TEACHER_PHONE, mobile("queryPersonalInfo", "1_0_0", teacher).get("data").get("mobilePhone").asText());
	}

	@Test
	void personalInfoUpdateKeepsFieldsNotSent() throws Exception {
		MockHttpSession teacher = workbench("teacher", "teacher");
		JsonNode before = mobile("queryPersonalInfo", "1_0_0", teacher).get("data");
		assertEquals("swb-teacher", before.get("swbUserId").asText());
		// Two separate updates each send one field. The second must not clear the first, and
		// swbUserName, never sent, must stay.
		mobile("modifyPersonalInfo", "1_0_0", teacher, "sex", "2");
		mobile("modifyPersonalInfo", "1_0_0", teacher, "birthday", "1990-05-06");
		JsonNode after = mobile("queryPersonalInfo", "1_0_0", teacher).get("data");
		assertEquals("2", after.get("sex").asText());
		assertEquals("1990-05-06", after.get("birthday").asText());
		assertEquals(before.get("swbUserName").asText(), after.get("swbUserName").asText());
		// An empty session answers success false at the top level.
		assertFalse(mobile("queryPersonalInfo", "1_0_0", new MockHttpSession()).get("success").asBoolean());
	}
}
