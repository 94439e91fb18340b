// Stand-in for the platform's ConfigHolder: settings from platform.properties, else the Configurable default.
package org.solvera.core.module.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ConfigHolder implements ApplicationContextAware {

	private static final Properties PROPERTIES = load();
	private static ApplicationContext context;

	static Properties load() {
		Properties properties = new Properties();
		try (InputStream in = ConfigHolder.class.getResourceAsStream("/platform.properties")) {
			if (in != null) {
				properties.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return properties;
	}

	/** A platform setting: -Dname=value first, then platform.properties. */
	public static String getSetting(String name) {
		return System.getProperty(name, PROPERTIES.getProperty(name));
	}

	public static Object getConfigValue(String group, String key) {
		String value = getSetting(group + "." + key);
		if (value != null || context == null) {
			return value;
		}
		for (Map.Entry<String, Configurable> entry : context.getBeansOfType(Configurable.class).entrySet()) {
			if (!entry.getValue().getClass().getPackage().getName().equals(group)) {
				continue;
			}
			for (ConfigItem item : entry.getValue().initConfig()) {
				if (item.getKey().equals(key)) {
					return item.getDefaultValue();
				}
			}
		}
		return null;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}
}
