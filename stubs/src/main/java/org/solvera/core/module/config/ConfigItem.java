// Stand-in for the platform's ConfigItem: one setting with its default.
package org.solvera.core.module.config;

public class ConfigItem {

	private final String name;
	private final String key;
	private final Object defaultValue;

	public ConfigItem(String name, String key, Object defaultValue) {
		this.name = name;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}
}
