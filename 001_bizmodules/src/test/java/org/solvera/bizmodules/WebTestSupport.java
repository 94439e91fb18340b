/*
 * Base class of the web tests. Spring builds the PlatformConfig web context, and a MockMvc is
 * rebuilt over it before each test. Every helper ends in call, which sends the request with the
 * given session and parses the body as JSON. The sign-in helpers post to the login URLs and hand
 * back the session, so later calls through mobile, post or upload act as that user.
 */
package org.solvera.bizmodules;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.solvera.core.config.PlatformConfig;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Drives the real web configuration as a client would: sign-in through the stand-in endpoints,
 * then mobile services and *.json controller URLs with the same session.
 */
@SpringJUnitWebConfig(PlatformConfig.class)
public abstract class WebTestSupport {

	/**
	 * The hashed password sent by both sign-in helpers and by direct sign-in posts in the tests.
	 */
	protected static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";

	@Autowired
	private WebApplicationContext context;

	protected MockMvc mvc;

	@BeforeEach
	void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	protected JsonNode call(MockHttpServletRequestBuilder request, MockHttpSession session, String... params) throws Exception {
		// params are read as name/value pairs. With an odd count, params[i + 1] throws
		// ArrayIndexOutOfBoundsException for the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// The body is decoded as UTF-8 explicitly, so the non-ASCII messages the tests compare
		// come through intact. The status code is not checked, only the JSON body.
		String body = mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		return new ObjectMapper().readTree(body);
	}

	/** POST /url with name/value pairs. */
	protected JsonNode post(String url, MockHttpSession session, String... params) throws Exception {
		return call(MockMvcRequestBuilders.post(url), session, params);
	}

	/** A raw multipart POST, parsed by the multipart resolver as a client's would be; each file is a tiny body. */
	protected JsonNode upload(String url, MockHttpSession session, String[] fileNames, String... params) throws Exception {
		// This is the template of one multipart part with boundary B: the field name, any extra
		// disposition such as a filename, then the content. For example, classAlbumId=a1 becomes
		// --B, the Content-Disposition line with name="classAlbumId", a blank line, then a1.
		String part = "--B\r\nContent-Disposition: form-data; name=\"%s\"%s\r\n\r\n%s\r\n";
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			body.append(String.format(part, params[i], "", params[i + 1]));
		}
		for (String name : fileNames) {
			// Each file part is named file-<name>, and its content is the text "bytes of <name>".
			// For example, one.png gets a 16-byte body.
			body.append(String.format(part, "file-" + name, "; filename=\"" + name + "\"", "bytes of " + name));
		}
		// The closing --B-- delimiter ends the body. The content type names B as the boundary, so
		// the multipart resolver can split the parts.
		return call(MockMvcRequestBuilders.post(url).contentType("multipart/form-data; boundary=B")
				.content((body + "--B--\r\n").getBytes(StandardCharsets.UTF_8)), session);
	}

	protected JsonNode mobile(String code, String version, MockHttpSession session, String... params) throws Exception {
		// For example, mobile("queryAlbum", "1_0_0", s) posts to /mobile/queryAlbum/1_0_0.json.
		return post("/mobile/" + code + "/" + version + ".json", session, params);
	}

	protected MockHttpSession student(String loginAccount) throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The sign-in answer is ignored. A failed sign-in leaves the returned session without a
		// user.
		post("/login/portal.json", session, "loginAccount", loginAccount, "password", PASSWORD_MD5);
		return session;
	}

	protected MockHttpSession workbench(String userName, String role) throws Exception {
		MockHttpSession session = new MockHttpSession();
		post("/login/workbench.json", session, "userName", userName, "password", PASSWORD_MD5, "role", role);
		return session;
	}
}
