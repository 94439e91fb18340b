/*
 * Smoke tests of the assembled web configuration. A mobile service is dispatched by code and
 * version, and its answer comes back wrapped in an envelope with a success flag and data. A
 * controller URL refuses an anonymous session, and workbench sign-in checks the requested role.
 * Both module plugins report their install state.
 */
package org.solvera.bizmodules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.composite.CompositeComponentPlugin;
import org.solvera.bizmodules.composite.CompositeConstants;
import org.solvera.bizmodules.trainingreq.ComponentPlugin;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Build and start: dispatcher, JSON envelope, sign-in and the module install check.
 */
class PlatformStartTest extends WebTestSupport {

	@Test
	void dispatcherRoutesToTheHandlerAndWrapsItsAnswer() throws Exception {
		// This posts to /mobile/findUserIsLogin/1_1_0.json with a portal session. The handler's
		// own result sits under data, beside the envelope's success flag.
		JsonNode answer = mobile("findUserIsLogin", "1_1_0", student("student"));
		assertTrue(answer.get("success").asBoolean());
		assertTrue(answer.get("data").get("isSuccess").asBoolean());
		assertEquals("student", answer.get("data").get("role").get("role").asText());
	}

	@Test
	void basicUrlNeedsASignedInUser() throws Exception {
		// A fresh session has no user, so the envelope carries success false and the sign-in
		// message instead of data.
		JsonNode answer = post("/user/interact/findInstanceItemByInstanceId.json", new MockHttpSession());
		assertFalse(answer.get("success").asBoolean());
		assertEquals("请先登录系统", answer.get("message").asText());
	}

	@Test
	void workbenchSignInGoesThroughTheLoginValidation() throws Exception {
		// An empty role is accepted for the admin account, and the answer reports the admin login
		// type.
		JsonNode admin = post("/login/workbench.json", new MockHttpSession(), "userName", "admin", "password", PASSWORD_MD5, "role", "");
		assertTrue(admin.get("success").asBoolean());
		assertEquals(CompositeConstants.LOGIN_USER_TYPE_ADMIN, admin.get("data").get("role").asText());
		// The same workbench account asking for the student role is refused.
		JsonNode student = post("/login/workbench.json", new MockHttpSession(), "userName", "admin", "password", PASSWORD_MD5, "role", "student");
		assertFalse(student.get("success").asBoolean());
	}

	@Test
	void modulesReportInstalledFromTheirInstallSql() {
		assertTrue(new CompositeComponentPlugin().checkInstall());
		assertTrue(new ComponentPlugin().checkInstall());
	}
}
