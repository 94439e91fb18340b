// Stand-in for the platform's Configurable: a bean that declares a module's settings.
package org.solvera.core.module.config;

import java.util.List;

public interface Configurable {

	List<ConfigItem> initConfig();
}
