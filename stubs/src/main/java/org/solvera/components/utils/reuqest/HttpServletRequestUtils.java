// Stand-in for the platform's HttpServletRequestUtils.
package org.solvera.components.utils.reuqest;

import java.beans.PropertyEditorSupport;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.utils.DateUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.ServletRequestDataBinder;

public class HttpServletRequestUtils {

	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM" };

	/** Binds the request parameters onto a new bean's properties of the same names. */
	public static Object paramToObj(HttpServletRequest request, Class<?> type) {
		Object bean = BeanUtils.instantiateClass(type);
		ServletRequestDataBinder binder = new ServletRequestDataBinder(bean);
		binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
			@Override
			public void setAsText(String text) {
				setValue(parseDate(text));
			}
		});
		binder.bind(request);
		return bean;
	}

	static Date parseDate(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		for (String pattern : DATE_PATTERNS) {
			if (pattern.length() == text.trim().length()) {
				return DateUtils.parseDateFromString(text.trim(), pattern);
			}
		}
		throw new IllegalArgumentException("Unparseable date: " + text);
	}
}
