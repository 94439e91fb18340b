// Stand-in for the platform's sign-in: portal and workbench sign-in, sign-out and safety keys.
package org.solvera.core.web;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.core.loginvalidate.ILoginValidateService;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.core.safetykey.service.ISafetyKeyInHttpSession;
import org.solvera.core.service.impl.MobileDispatcherController;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LoginController {

	@Autowired
	private JdbcTemplate jdbcTemplate;
	@Autowired
	@Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
	private ISwbUserService swbUserService;
	@Autowired
	private ILoginValidateService loginValidateService;
	@Autowired
	private ISafetyKeyInHttpSession safetyKeyInHttpSession;

	/** Signs a student in by login account and the MD5 hex of the password. */
	@RequestMapping("/login/portal")
	@ResponseBody
	public Map<String, Object> portal(@RequestParam String loginAccount, @RequestParam String password, HttpServletRequest request) {
		List<Map<String, Object>> rows = jdbcTemplate.queryForList("SELECT U.USER_ID, U.NAME, A.PASSWORD FROM GT_ACCOUNT_LOGIN L"
				+ " JOIN GT_ACCOUNT A ON A.ACCOUNT_ID = L.ACCOUNT_ID JOIN GT_BASE_USER U ON U.ACCOUNT_ID = A.ACCOUNT_ID"
				+ " WHERE L.LOGIN_ACCOUNT = ?", loginAccount);
		if (rows.isEmpty() || !password.equals(rows.get(0).get("PASSWORD"))) {
			return MobileDispatcherController.failure("用户名或密码错误");
		}
		Map<String, Object> row = rows.get(0);
		AuthenticatedUserImpl user = new AuthenticatedUserImpl((String) row.get("USER_ID"), (String) row.get("NAME"), loginAccount);
		request.getSession().setAttribute(IAuthenticatedUser.SESSION_NAME, user);
		return MobileDispatcherController.success(user.getEntityID());
	}

	/** Signs a workbench user in, after the program's login validation accepts the role. */
	@RequestMapping("/login/workbench")
	@ResponseBody
	public Map<String, Object> workbench(@RequestParam String userName, @RequestParam String password,
			@RequestParam(required = false) String role, HttpServletRequest request) {
		SwbUserEntity user = swbUserService.findSwbUser(userName);
		if (user == null || !password.equals(user.getPassword())) {
			return MobileDispatcherController.failure("用户名或密码错误");
		}
		if (!loginValidateService.matchLoginRole(role)) {
			return MobileDispatcherController.failure("该角色不能登录");
		}
		Map<Boolean, String> actualRole = loginValidateService.getLoginActualRole(user, role);
		if (!actualRole.containsKey(true)) {
			return MobileDispatcherController.failure("用户角色不匹配");
		}
		Map<String, Object> expandMap = new HashMap<String, Object>();
		expandMap.put("scopeCode", user.getScopeCode());
		SwbSessionUtils.setAuthUser(request, new SwbAuthUser(user.getSwbUserId(), user.getSwbUserName(), user.getRoleCode(),
				user.getIdCode(), expandMap));
		return MobileDispatcherController.success(Collections.singletonMap("role", actualRole.get(true)));
	}

	@RequestMapping("/logout")
	@ResponseBody
	public Map<String, Object> logout(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		if (session != null) {
			session.invalidate();
		}
		return MobileDispatcherController.success(null);
	}

	/** A fresh key, kept in the session for ISafetyKeyInHttpSession.validateKey. */
	@RequestMapping("/safetykey")
	@ResponseBody
	public Map<String, Object> safetyKey(HttpServletRequest request) {
		return MobileDispatcherController.success(safetyKeyInHttpSession.createKey(request.getSession()));
	}
}
