/*
 * Registers a uniquely named Spring bean that gives the module coded "exam" one BASIC access rule,
 * which lists the user exam lookup endpoint.
 */
package org.solvera.bizmodules.exam.extend.access;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvera.core.service.IModuleAccessConfig;
import org.springframework.stereotype.Component;

@Component("org.solvera.bizmodules.exam.extend.access.ExamModuleAccessConfig")
public class ExamModuleAccessConfig implements IModuleAccessConfig {
	@Override
	public String getModuleCode() {
		return "exam";
	}

	/**
	 * 初始化访问权限规则
	 */
	@Override
	public Map<ModuleAccessType, List<String>> initAccessUrlRule() {
		// A new map is built on each call. Only the BASIC key is present, so other access types
		// are absent rather than mapped to empty lists.
		Map<ModuleAccessType, List<String>> map = new HashMap<ModuleAccessType, List<String>>();
		List<String> basicAccessList = new ArrayList<String>();
		basicAccessList.add("/user/exam/findUserExam.json");
		map.put(ModuleAccessType.BASIC, basicAccessList);
		return map;
	}
}
