/*
 * Declares the website-management (portal) module to the module framework through
 * LocalModuleAdapter hooks. It supplies a developer contact, the widest dependency list among
 * these modules (nine entries), a display name and version 1.0.0. Installation is judged by
 * GT_BIZMODULE_PORTAL, and the status check always succeeds.
 */
package org.solvera.bizmodules.portal;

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
		// Nine prerequisites are listed in order: login, media services, classification,
		// attachments, user info, labels, information, ads and the klxelearning service. The
		// zero-length array passed to toArray only fixes the element type.
		List<DependencyModule> dependencyModules = new ArrayList<DependencyModule>();
		dependencyModules.add(new DependencyModule("org.solvera.components.login"));
		dependencyModules.add(new DependencyModule("org.solvera.components.mediaservices"));
		dependencyModules.add(new DependencyModule("org.solvera.components.gtclassify"));
		dependencyModules.add(new DependencyModule("org.solvera.components.gtattachment"));
		dependencyModules.add(new DependencyModule("org.solvera.components.userinfo"));
		dependencyModules.add(new DependencyModule("org.solvera.components.label"));
		dependencyModules.add(new DependencyModule("org.solvera.components.information"));
		dependencyModules.add(new DependencyModule("org.solvera.components.ad"));
		dependencyModules.add(new DependencyModule("org.solvera.services.klxelearning"));
		return dependencyModules.toArray(new DependencyModule[]{});
	}


	/**
	 * The module is treated as installed only when tableExist reports the single table
	 * GT_BIZMODULE_PORTAL.
	 */
	@Override
	public boolean checkInstall() {
		return super.tableExist(new String[]{
				"GT_BIZMODULE_PORTAL"});
	}



	public String name() {
		return "网站管理模块";
	}

	public Version version() {
		return new Version(1, 0, 0);
	}

	/**
	 * Returns true on every call, because no runtime check is made.
	 */
	public boolean checkStatus() {
		return true;
	}

}
