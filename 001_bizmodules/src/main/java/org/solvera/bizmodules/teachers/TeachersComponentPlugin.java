/*
 * Registers the teachers module with the module framework. It supplies a developer contact, a
 * dependency on the gtteachers component, a display name and version 1.0.0. The install check asks
 * the base class whether the table GT_BIZMODULE_TEACHERS exists, while the status check needs no
 * state.
 */
package org.solvera.bizmodules.teachers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class TeachersComponentPlugin extends LocalModuleAdapter implements Serializable{

	private static final long serialVersionUID = 1L;

	@Override
	public Developer[] developers()
    {
        return new Developer[] {
            new Developer("sample-developer", "developer@mail.example"),
        };
    }

    @Override
    public DependencyModule[] dependencyModules()
    {
        // A list is built and then turned into an array, so adding another dependency needs only
        // one more add call before the conversion.
        List<DependencyModule> dependencyModuleList = new ArrayList<DependencyModule>();
        dependencyModuleList.add(new DependencyModule("org.solvera.components.gtteachers"));
        return dependencyModuleList.toArray(new DependencyModule[0]);
    }
    
    @Override
    public boolean checkInstall() {
    	return super.tableExist(new String[]{"GT_BIZMODULE_TEACHERS"});
    }

    /**
	 * 获取模块的名称
	 * 
	 * @return 返回模块名称
	 */
	@Override
	public String name() {
		return "师资库模块";
	}

	/**
	 * 获取模块的版本
	 * 
	 * @return 返回模块版本信息
	 */
	@Override
	public Version version() {
		return new Version(1, 0, 0);
	}
	@Override
    public boolean checkStatus()
    {
        // The status is hard-coded to true, so no runtime condition can make this module report a
        // bad status.
        return true;
    }

	
}
