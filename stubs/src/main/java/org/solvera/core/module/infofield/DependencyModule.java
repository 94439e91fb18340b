// Stand-in for the platform's DependencyModule: a module another one needs.
package org.solvera.core.module.infofield;

public class DependencyModule {

	private final String moduleName;

	public DependencyModule(String moduleName) {
		this.moduleName = moduleName;
	}

	@Override
	public String toString() {
		return moduleName;
	}
}
