/*
 * Describes the exam module to the module framework by overriding LocalModuleAdapter hooks. It
 * supplies a developer contact, one required module, a display name and version 1.0.0, and it
 * judges installation by whether the module's own table exists.
 */
package org.solvera.bizmodules.exam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class ExamComponentPlugin extends LocalModuleAdapter implements Serializable{

	private static final long serialVersionUID = 1L;

	public Developer[] developers() {
		return new Developer[]{new Developer("moduledev","moduledev@mail.example")};
	}


	public DependencyModule[] dependencyModules() {
		List<DependencyModule> dependencyModuleList = new ArrayList<DependencyModule>();
		dependencyModuleList.add(new DependencyModule("org.solvera.components.examtheme"));
		return dependencyModuleList.toArray(new DependencyModule[]{});
	}

	/**
	 * The result comes straight from the inherited tableExist check over a one-element array
	 * holding GT_BIZMODULE_EXAM.
	 */
	@Override
	public boolean checkInstall() {
		return super.tableExist(new String[]{
				"GT_BIZMODULE_EXAM"});
	}

	
	
	public String name() {
		return "在线考试模块";
	}

	public Version version() {
		return new Version(1, 0, 0);
	}


	/**
	 * Returns true on every call, because no runtime condition is inspected.
	 */
	public boolean checkStatus() {
		return true;
	}

}
