// Stand-in for the platform's PropertyUtil.
package org.solvera.components.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class PropertyUtil {

	/** False for null, an empty or blank string, and an empty collection, map or array. */
	public static boolean objectNotEmpty(Object object) {
		if (object == null) {
			return false;
		}
		if (object instanceof CharSequence) {
			return object.toString().trim().length() > 0;
		}
		if (object instanceof Collection) {
			return !((Collection<?>) object).isEmpty();
		}
		if (object instanceof Map) {
			return !((Map<?, ?>) object).isEmpty();
		}
		if (object.getClass().isArray()) {
			return Array.getLength(object) > 0;
		}
		return true;
	}
}
