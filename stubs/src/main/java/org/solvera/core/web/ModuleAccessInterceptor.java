// Stand-in for the platform's access rules: a BASIC URL needs a signed-in portal or workbench user.
package org.solvera.core.web;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.core.service.IModuleAccessConfig;
import org.solvera.core.service.IModuleAccessConfig.ModuleAccessType;
import org.solvera.core.service.impl.MobileDispatcherController;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.web.servlet.HandlerInterceptor;

import com.fasterxml.jackson.databind.ObjectMapper;

public class ModuleAccessInterceptor implements HandlerInterceptor {

	private static final Log LOG = LogFactory.getLog(ModuleAccessInterceptor.class);

	private final Set<String> basicUrls = new HashSet<String>();

	public ModuleAccessInterceptor(List<IModuleAccessConfig> accessConfigs) {
		for (IModuleAccessConfig config : accessConfigs) {
			List<String> urls = config.initAccessUrlRule().get(ModuleAccessType.BASIC);
			if (urls != null) {
				basicUrls.addAll(urls);
			}
			LOG.info("Access rules of module " + config.getModuleCode() + ": BASIC " + urls);
		}
	}

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		String path = request.getRequestURI().substring(request.getContextPath().length());
		if (!basicUrls.contains(path) || PortalUserHolder.getCurrentUser(request) != null || SwbSessionUtils.getAuthUser(request) != null) {
			return true;
		}
		response.setContentType("application/json;charset=UTF-8");
		new ObjectMapper().writeValue(response.getOutputStream(), MobileDispatcherController.failure("请先登录系统"));
		return false;
	}
}
