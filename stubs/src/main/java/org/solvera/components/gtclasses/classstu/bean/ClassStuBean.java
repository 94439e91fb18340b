// Stand-in for the platform's ClassStuBean: a student of a class (GT_CLASS_STU), with the base user's name.
package org.solvera.components.gtclasses.classstu.bean;

public class ClassStuBean {

	private String classStuId;
	private String classId;
	/** The student's base user id. */
	private String userId;
	private String name;
	private String groupName;
	/** 1 leader of the group, 2 member. */
	private Integer isGroupLeader;

	public String getClassStuId() {
		return classStuId;
	}

	public void setClassStuId(String classStuId) {
		this.classStuId = classStuId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getIsGroupLeader() {
		return isGroupLeader;
	}

	public void setIsGroupLeader(Integer isGroupLeader) {
		this.isGroupLeader = isGroupLeader;
	}
}
