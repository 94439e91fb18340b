/*
 * Registers a named Spring bean that gives the module coded "ol" one BASIC access rule, which
 * lists the endpoint that finds a user's course learning information.
 */
package org.solvera.bizmodules.ol.extend.access;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvera.core.service.IModuleAccessConfig;
import org.springframework.stereotype.Component;

@Component("org.solvera.bizmodules.ol.extend.access.OlModuleAccessConfig")
public class OlModuleAccessConfig implements IModuleAccessConfig {
	@Override
	public String getModuleCode() {
		return "ol";
	}

	/**
	 * 初始化访问权限规则
	 */
	@Override
	public Map<ModuleAccessType, List<String>> initAccessUrlRule() {
		// A fresh map is built on every call. Only the BASIC key is filled, so other access types
		// have no entry at all.
		Map<ModuleAccessType, List<String>> map = new HashMap<ModuleAccessType, List<String>>();
		List<String> basicAccessList = new ArrayList<String>();
		basicAccessList.add("/user/usercourse/findLearninfoUser.json");
		map.put(ModuleAccessType.BASIC, basicAccessList);
		return map;
	}
}
