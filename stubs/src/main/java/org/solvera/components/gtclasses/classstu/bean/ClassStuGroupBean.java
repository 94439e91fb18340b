// Stand-in for the platform's ClassStuGroupBean: one group of a class with its students.
package org.solvera.components.gtclasses.classstu.bean;

import java.util.ArrayList;
import java.util.List;

public class ClassStuGroupBean {

	/** Null for the students in no group. */
	private String groupName;
	private List<ClassStuBean> classStuList = new ArrayList<>();

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<ClassStuBean> getClassStuList() {
		return classStuList;
	}

	public void setClassStuList(List<ClassStuBean> classStuList) {
		this.classStuList = classStuList;
	}
}
