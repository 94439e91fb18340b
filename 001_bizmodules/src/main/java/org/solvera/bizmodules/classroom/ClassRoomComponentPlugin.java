/*
 * Describes the classroom business module to the module framework: who developed it, which
 * component modules it needs, its display name and version, and how to tell whether it is
 * installed. Installation is judged by whether one database table exists, while the status check
 * always reports true.
 */
package org.solvera.bizmodules.classroom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.LocalModuleAdapter;
import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public class ClassRoomComponentPlugin extends LocalModuleAdapter implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public Developer[] developers(){
        return new Developer[]{
                new Developer("sampledev", "sampledev@mail.example")};
    }

    @Override
    public DependencyModule[] dependencyModules(){

        // Dependencies are collected in a list and turned into an array at the end. Each entry
        // names another component by its package id, so adding a dependency means one more add
        // call here.
        List<DependencyModule> dependencyModuleList =new ArrayList<DependencyModule>();
        //添加依赖关系
        dependencyModuleList.add(new DependencyModule("org.solvera.components.gtclassify"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.gtclasses"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.courseinfo"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.examtheme"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.gtresource"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.label"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.signature"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.statistic"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.organization"));
        dependencyModuleList.add(new DependencyModule("org.solvera.components.interact"));

        return dependencyModuleList.toArray(new DependencyModule[0]);
    }

    @Override
    public boolean checkInstall() {
        // Uses the inherited table check on the classroom table. If that table is missing, the
        // framework sees the module as not installed.
        return super.tableExist(new String[]{"GT_BIZMODULE_CLASSROOM"});
    }

    @Override
    public String name() {
        return "培训班模块";
    }

    @Override
    public Version version() {
        return new Version(1, 0, 0);
    }

    @Override
    public boolean checkStatus() {
        return true;
    }

}
