// Stand-in for the platform's IModuleAccessConfig: URL access rules of a module.
package org.solvera.core.service;

import java.util.List;
import java.util.Map;

public interface IModuleAccessConfig {

	/** BASIC URLs need a signed-in portal or workbench user. */
	enum ModuleAccessType {
		BASIC
	}

	String getModuleCode();

	Map<ModuleAccessType, List<String>> initAccessUrlRule();
}
