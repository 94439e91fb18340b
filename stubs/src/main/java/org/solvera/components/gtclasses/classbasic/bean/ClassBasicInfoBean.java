// Stand-in for the platform's ClassBasicInfoBean: one row of GT_CLASS_BASIC_INFO.
package org.solvera.components.gtclasses.classbasic.bean;

import org.solvera.components.gtclasses.classbasic.entity.ClassBasicInfoEntity;

public class ClassBasicInfoBean extends ClassBasicInfoEntity {

	/** 2 and 3 are the active states (in training, in class). */
	private Integer classState;
	private String scopeCode;

	public ClassBasicInfoEntity toEntity() {
		return this;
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
