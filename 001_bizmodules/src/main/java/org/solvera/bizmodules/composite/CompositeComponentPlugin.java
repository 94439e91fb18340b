/*
 * Describes this module to the module framework: its developer, the component modules it depends
 * on, its name and version, and how installation and status are checked. Only checkInstall does
 * real work, through tableExist inherited from LocalModuleAdapter; the other methods return fixed
 * values.
 */
package org.solvera.bizmodules.composite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class CompositeComponentPlugin  extends LocalModuleAdapter implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Override
	public Developer[] developers(){
		return new Developer[]{new Developer("devteam","devteam@mail.example")};
	}

	@Override
	public DependencyModule[] dependencyModules() {
		// The order of the entries follows the add calls below. The list becomes a new array on
		// return, so each call gives the caller its own array.
		List<DependencyModule> dependencyModules = new ArrayList<DependencyModule>();
		//依赖模块
		dependencyModules.add(new DependencyModule("org.solvera.components.securityworkbench"));
		dependencyModules.add(new DependencyModule("org.solvera.components.utils"));
		dependencyModules.add(new DependencyModule("org.solvera.components.sms"));
		dependencyModules.add(new DependencyModule("org.solvera.components.mediaservices"));
		dependencyModules.add(new DependencyModule("org.solvera.components.gtclassify"));
		dependencyModules.add(new DependencyModule("org.solvera.components.gtattachment"));
		//移动应用
		dependencyModules.add(new DependencyModule("org.solvera.components.appversion"));
		dependencyModules.add(new DependencyModule("org.solvera.components.appconfig"));
		dependencyModules.add(new DependencyModule("org.solvera.components.applogin"));
		
		dependencyModules.add(new DependencyModule("org.solvera.components.weixin"));
		dependencyModules.add(new DependencyModule("org.solvera.components.organization"));
		dependencyModules.add(new DependencyModule("org.solvera.components.userinfo"));
		dependencyModules.add(new DependencyModule("org.solvera.components.simplereport"));
		dependencyModules.add(new DependencyModule("org.solvera.components.statistic"));
		//证书
		dependencyModules.add(new DependencyModule("org.solvera.components.certificate"));
		//添加消息组件
		dependencyModules.add(new DependencyModule("org.solvera.components.message"));
		
		return dependencyModules.toArray(new DependencyModule[]{});
	}

	@Override
	public boolean checkInstall() {
		// Installation counts as done when the GT_BIZMODULE_COMPOSITE table exists, so the answer
		// rests wholly on the adapter's tableExist check.
		return super.tableExist(new String[] { "GT_BIZMODULE_COMPOSITE" });
	}

	public String name() {
		return "系统管理模块";
	}

	public Version version() {
		// Reports version 1.0.0, built as a new Version object on every call.
		return new Version(1, 0, 0);
	}


	/**
	 * Always reports the module as healthy; no runtime check is made.
	 */
	public boolean checkStatus() {
		return true;
	}
}
