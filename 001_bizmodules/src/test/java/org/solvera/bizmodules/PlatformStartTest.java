package org.solvera.bizmodules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.composite.CompositeComponentPlugin;
import org.solvera.bizmodules.composite.CompositeConstants;
import org.solvera.bizmodules.trainingreq.ComponentPlugin;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Build and start: dispatcher, JSON envelope, sign-in, module install check and settings.
 */
class PlatformStartTest extends WebTestSupport {

	@Test
	void dispatcherRoutesToTheHandlerAndWrapsItsAnswer() throws Exception {
		JsonNode answer = mobile("findUserIsLogin", "1_1_0", student("student"));
		assertTrue(answer.get("success").asBoolean());
		assertTrue(answer.get("data").get("isSuccess").asBoolean());
		assertEquals("student", answer.get("data").get("role").get("role").asText());
	}

	@Test
	void unknownServiceAndThrowingHandlerAnswerFailure() throws Exception {
		JsonNode unknown = mobile("noSuchService", "1_0_0", new MockHttpSession());
		assertFalse(unknown.get("success").asBoolean());
		assertTrue(unknown.get("message").asText().contains("noSuchService"));
		// userStatistic reads the portal user without a check, so it throws when nobody is signed in
		JsonNode thrown = mobile("userStatistic", "1_0_0", new MockHttpSession());
		assertFalse(thrown.get("success").asBoolean());
		assertTrue(thrown.has("message"));
	}

	@Test
	void controllerViewRendersTheModelAsJson() throws Exception {
		JsonNode answer = post("/user/interact/findInstanceByCode.json", student("student"), "pageSize", "-1");
		assertTrue(answer.get("instanceQuery").get("resultList").isArray());
		// the binding result of the query parameter stays out of the answer
		assertEquals(1, answer.size());
	}

	@Test
	void basicUrlNeedsASignedInUser() throws Exception {
		JsonNode answer = post("/user/interact/findInstanceItemByInstanceId.json", new MockHttpSession());
		assertFalse(answer.get("success").asBoolean());
		assertEquals("请先登录系统", answer.get("message").asText());
	}

	@Test
	void portalSignInChecksThePassword() throws Exception {
		MockHttpSession session = new MockHttpSession();
		assertFalse(post("/login/portal.json", session, "loginAccount", "student", "password", "wrong").get("success").asBoolean());
		assertTrue(post("/login/portal.json", session, "loginAccount", "student", "password", PASSWORD_MD5).get("success").asBoolean());
	}

	@Test
	void workbenchSignInGoesThroughTheLoginValidation() throws Exception {
		JsonNode admin = post("/login/workbench.json", new MockHttpSession(), "userName", "admin", "password", PASSWORD_MD5, "role", "");
		assertTrue(admin.get("success").asBoolean());
		assertEquals(CompositeConstants.LOGIN_USER_TYPE_ADMIN, admin.get("data").get("role").asText());
		JsonNode student = post("/login/workbench.json", new MockHttpSession(), "userName", "admin", "password", PASSWORD_MD5, "role", "student");
		assertFalse(student.get("success").asBoolean());
	}

	@Test
	void modulesReportInstalledFromTheirInstallSql() {
		assertTrue(new CompositeComponentPlugin().checkInstall());
		assertTrue(new ComponentPlugin().checkInstall());
	}

	@Test
	void configHolderFallsBackToTheConfigurableDefault() {
		assertEquals(CompositeConstants.LOGIN_USER_TYPE_TEACHER,
				ConfigHolder.getConfigValue(CompositeConstants.ADMIN_CONFIG_PACKAGE, CompositeConstants.CLASSMANAGER_USER_TYPE));
	}
}
