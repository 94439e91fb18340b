// Stand-in for the platform's DispatcherAbstractServiceImpl: base of every mobile API handler.
package org.solvera.core.service.impl;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public abstract class DispatcherAbstractServiceImpl {

	public abstract String getServiceCode();

	public abstract String getVersion();

	protected abstract Object doProcess(HttpServletRequest request);

	/**
	 * Renames in the JSON answer: key is the name written, value the property it replaces.
	 */
	public Map<String, String> getPropertyNamingStrategy() {
		return null;
	}
}
