/*
 * Declares the self-selected learning module, coded "ol" in its package, to the module framework
 * through LocalModuleAdapter hooks. It supplies a developer contact, six prerequisite modules, a
 * display name, version 1.0.0 and a status that is always true, and it judges installation by the
 * presence of GT_BIZMODULE_OL.
 */
package org.solvera.bizmodules.ol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class OlComponentPlugin extends LocalModuleAdapter implements Serializable{

	private static final long serialVersionUID = 1L;

	public Developer[] developers() {
		return new Developer[]{new Developer("moduledev","moduledev@mail.example")};
	}


	public DependencyModule[] dependencyModules() {
		// Six prerequisites are listed in order. The examtheme entry is also the only dependency
		// of the exam module, and gtclassify and label appear in the information and portal
		// modules too.
		List<DependencyModule> dependencyModuleList = new ArrayList<DependencyModule>();
		dependencyModuleList.add(new DependencyModule("org.solvera.components.gtclassify"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.gtchecks"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.courseinfo"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.examtheme"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.notes"));
		dependencyModuleList.add(new DependencyModule("org.solvera.components.label"));
		return dependencyModuleList.toArray(new DependencyModule[]{});
	}

	/**
	 * The result is taken directly from tableExist over the single table GT_BIZMODULE_OL, so no
	 * other table affects it.
	 */
	@Override
	public boolean checkInstall() {
		return super.tableExist(new String[]{
				"GT_BIZMODULE_OL"});
	}

	
	
	public String name() {
		return "自主选学模块";
	}

	public Version version() {
		return new Version(1, 0, 0);
	}


	/**
	 * Returns true on every call without checking anything.
	 */
	public boolean checkStatus() {
		return true;
	}

}
