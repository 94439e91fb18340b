// Stand-in for the platform's ClassBasicInfoEntity.
package org.solvera.components.gtclasses.classbasic.entity;

public class ClassBasicInfoEntity {

	private String classId;
	private String classInfoName;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassInfoName() {
		return classInfoName;
	}

	public void setClassInfoName(String classInfoName) {
		this.classInfoName = classInfoName;
	}
}
