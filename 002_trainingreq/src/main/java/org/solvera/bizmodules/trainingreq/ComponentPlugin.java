/*
 * Describes the training requirement survey module to the module framework by overriding
 * LocalModuleAdapter: fixed group and artifact ids, a display name, one developer entry, version
 * 1.0.0 and three required component modules. Installation is judged by whether the module's table
 * exists, and the status check reports healthy without examining anything.
 */
package org.solvera.bizmodules.trainingreq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class ComponentPlugin extends LocalModuleAdapter implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Override
	public String groupId() {
		// GroupId
		return "org.solvera.bizmodules";
	}
	
	@Override
	public String artifactId() {
		// ArtifactId
		return "solvera-bizmodules-trainingreq";
	}
	
	@Override
	public Developer[] developers() {
		// 开发者信息
		return new Developer[]{new Developer("SampleDeveloper","developer@company.example")};
	}
	
	/**
	 * Returns the interact, gtteachers and login components as dependencies, in that order,
	 * collected in a list and then copied into an array.
	 */
	@Override
	public DependencyModule[] dependencyModules() {
		//依赖模块配置
		List<DependencyModule> dependencyModules = new ArrayList<DependencyModule>();
		dependencyModules.add(new DependencyModule("org.solvera.components.interact"));
		dependencyModules.add(new DependencyModule("org.solvera.components.gtteachers"));
		dependencyModules.add(new DependencyModule("org.solvera.components.login"));
		return dependencyModules.toArray(new DependencyModule[]{});
	}
	
	/**
	 * Reports installed only when the single table GT_BIZMODULE_TRAININGREQ exists, as checked by
	 * the inherited tableExist.
	 */
	@Override
	public boolean checkInstall() {
		//安装检测函数
		return super.tableExist(new String[]{"GT_BIZMODULE_TRAININGREQ"}); 
	}
	
	@Override
	public String name() {
		//模块名称
		return "培训需求调研模块";
	}

	@Override
	public Version version() {
		//模块版本号
		return new Version(1,0,0);
	}

	@Override
	public boolean checkStatus() {
		//状态检测函数
		return true;
	}
	
}
