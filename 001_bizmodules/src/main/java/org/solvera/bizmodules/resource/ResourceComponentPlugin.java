/*
 * Declares the resource-library module to the module framework through LocalModuleAdapter hooks.
 * It supplies a developer contact, four prerequisite modules (organization, classification and two
 * resource components), a display name and version 1.0.0. Installation depends on
 * GT_BIZMODULE_RESOURCE, and the status is always true.
 */
package org.solvera.bizmodules.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class ResourceComponentPlugin extends LocalModuleAdapter implements Serializable{

	private static final long serialVersionUID = 1L;

	public Developer[] developers() {
		return new Developer[]{new Developer("moduledev","moduledev@mail.example")};
	}


	public DependencyModule[] dependencyModules() {
		// Both gtresource and resource are listed as separate prerequisites. Order is kept as
		// written, and the result array has exactly four entries.
		List<DependencyModule> dependencyModuleList = new ArrayList<DependencyModule>();
		dependencyModuleList.add(new DependencyModule("org.solvera.components.organization"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.gtclassify"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.gtresource"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.resource"));
		return dependencyModuleList.toArray(new DependencyModule[]{});
	}

	@Override
	public boolean checkInstall() {
		// Passes a one-element array to the inherited tableExist, so the answer depends on
		// GT_BIZMODULE_RESOURCE alone.
		return super.tableExist(new String[]{"GT_BIZMODULE_RESOURCE"});
	}

	
	
	public String name() {
		return "资源库模块";
	}

	public Version version() {
		return new Version(1, 0, 0);
	}


	/**
	 * Returns true on every call.
	 */
	public boolean checkStatus() {
		return true;
	}

}
