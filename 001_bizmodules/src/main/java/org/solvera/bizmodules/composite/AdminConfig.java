/*
 * Declares one admin configuration item: the class-manager default role, whose default value is
 * the teacher login type.
 */
package org.solvera.bizmodules.composite;

import java.util.ArrayList;
import java.util.List;

import org.solvera.core.module.config.ConfigItem;
import org.solvera.core.module.config.Configurable;
import org.springframework.stereotype.Component;

@Component("org.solvera.bizmodules.composite.AdminConfig")
public class AdminConfig implements Configurable {
	@Override
	public List<ConfigItem> initConfig() {
		List<ConfigItem> configList = new ArrayList<ConfigItem>();
		
		// SwbLoginValidateServiceImpl reads this key back to decide which requested role a class
		// manager may log in as.
		ConfigItem classmanagerUserType = new ConfigItem("班主任默认角色", CompositeConstants.CLASSMANAGER_USER_TYPE, CompositeConstants.LOGIN_USER_TYPE_TEACHER);
		configList.add(classmanagerUserType);
		
		return configList;
	}
}
