// Stand-in for the platform's SwbAuthUser: a signed-in workbench user (teacher, class manager, admin).
package org.solvera.components.securityworkbench.bean;

import java.io.Serializable;
import java.util.Map;

public class SwbAuthUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String swbUserId;
	private final String name;
	private final String roleCode;
	private final String idCode;
	private final Map<String, Object> expandMap;

	public SwbAuthUser(String swbUserId, String name, String roleCode, String idCode, Map<String, Object> expandMap) {
		this.swbUserId = swbUserId;
		this.name = name;
		this.roleCode = roleCode;
		this.idCode = idCode;
		this.expandMap = expandMap;
	}

	/** The same as the workbench user id. */
	public String getEntityID() {
		return swbUserId;
	}

	public String getSwbUserId() {
		return swbUserId;
	}

	public String getName() {
		return name;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public String getIdCode() {
		return idCode;
	}

	public Map<String, Object> getExpandMap() {
		return expandMap;
	}
}
