// Stand-in for the platform's ClassBasicInfoBean: one row of GT_CLASS_BASIC_INFO.
package org.solvera.components.gtclasses.classbasic.bean;

import org.solvera.components.gtclasses.classbasic.entity.ClassBasicInfoEntity;

public class ClassBasicInfoBean {

	private String classId;
	private String classInfoName;
	/** 2 and 3 are the active states (in training, in class). */
	private Integer classState;
	private String scopeCode;

	public ClassBasicInfoEntity toEntity() {
		ClassBasicInfoEntity entity = new ClassBasicInfoEntity();
		entity.setClassId(classId);
		entity.setClassInfoName(classInfoName);
		return entity;
	}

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

	public Integer getClassState() {
		return classState;
	}

	public void setClassState(Integer classState) {
		this.classState = classState;
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}
}
