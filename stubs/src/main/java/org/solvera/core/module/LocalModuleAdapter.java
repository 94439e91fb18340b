// Stand-in for the platform's LocalModuleAdapter: base of every module descriptor.
package org.solvera.core.module;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.solvera.core.module.infofield.DependencyModule;
import org.solvera.core.module.infofield.Developer;
import org.solvera.core.module.infofield.Version;

public abstract class LocalModuleAdapter {

	/** Set by the module host before any module is asked. */
	static DataSource dataSource;

	public String groupId() {
		return "org.solvera.bizmodules";
	}

	public String artifactId() {
		return getClass().getPackage().getName();
	}

	public abstract Developer[] developers();

	public abstract DependencyModule[] dependencyModules();

	public abstract boolean checkInstall();

	public abstract String name();

	public abstract Version version();

	public abstract boolean checkStatus();

	/** True when every named table exists in the DataSource. */
	protected boolean tableExist(String[] tableNames) {
		try (Connection connection = dataSource.getConnection()) {
			for (String tableName : tableNames) {
				try (ResultSet rs = connection.getMetaData().getTables(null, null, tableName.toUpperCase(), new String[] { "TABLE" })) {
					if (!rs.next()) {
						return false;
					}
				}
			}
			return true;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
