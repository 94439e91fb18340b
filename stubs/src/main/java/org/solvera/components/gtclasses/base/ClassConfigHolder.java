// Stand-in for the platform's ClassConfigHolder: class settings read from platform.properties.
package org.solvera.components.gtclasses.base;

import org.solvera.core.module.config.ConfigHolder;

public class ClassConfigHolder {

	/** Setting: "true" when album photos uploaded by students wait for verification. */
	public static final String PHOTO_VERIFY = "gtclasses.photoVerify";

	public static boolean isPhotoVerify() {
		return Boolean.parseBoolean(ConfigHolder.getSetting(PHOTO_VERIFY));
	}
}
