/*
 * Declares the information-management module to the module framework through LocalModuleAdapter
 * hooks. It supplies a developer contact, five prerequisite modules, a display name, version 1.0.0
 * and a status that is always true; installation is judged by its own table.
 */
package org.solvera.bizmodules.information;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class ComponentPlugin extends LocalModuleAdapter implements Serializable{

	private static final long serialVersionUID = 1L;

	public Developer[] developers() {
		return new Developer[]{new Developer("moduledev","moduledev@mail.example")};
	}


	public DependencyModule[] dependencyModules() {
		// Dependencies are collected in declaration order and then converted to an array. The
		// zero-length array passed to toArray only fixes the element type, so the result holds
		// exactly these five entries.
		List<DependencyModule> dependencyModules = new ArrayList<DependencyModule>();
		dependencyModules.add(new DependencyModule("org.solvera.components.gtclassify"));
		dependencyModules.add(new DependencyModule("org.solvera.components.label"));
		dependencyModules.add(new DependencyModule("org.solvera.components.organization"));
		dependencyModules.add(new DependencyModule("org.solvera.components.information"));
		dependencyModules.add(new DependencyModule("org.solvera.services.klxelearning"));
		return dependencyModules.toArray(new DependencyModule[]{});
	}

	/**
	 * The module counts as installed only when the inherited tableExist check reports
	 * GT_BIZMODULE_INFORMATION, the single table listed.
	 */
	@Override
	public boolean checkInstall() {
		return super.tableExist(new String[]{
				"GT_BIZMODULE_INFORMATION"});
	}

	
	
	public String name() {
		return "资讯管理模块";
	}

	public Version version() {
		return new Version(1, 0, 0);
	}


	public boolean checkStatus() {
		return true;
	}

}
