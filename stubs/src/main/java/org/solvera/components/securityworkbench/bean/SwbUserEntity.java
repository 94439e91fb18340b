// Stand-in for the platform's SwbUserEntity: one workbench user (GT_SWB_USER).
package org.solvera.components.securityworkbench.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class SwbUserEntity {

	private String swbUserId;
	/** Sign-in name. */
	private String userName;
	/** Display name. */
	private String swbUserName;
	/** MD5 hex of the password. */
	private String password;
	private String mobilePhone;
	private String roleCode;
	private String idCode;
	private String scopeCode;
	/** WeChat binding: uid, openId and avatar link. */
	private String unionId;
	private String openId;
	private String headPhoneLink;
	/** 0 undisclosed, 1 male, 2 female. */
	private String sex;
	/** yyyy-MM-dd */
	private String birthday;
	private String imgPath;

	public String getSwbUserId() {
		return swbUserId;
	}

	public void setSwbUserId(String swbUserId) {
		this.swbUserId = swbUserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSwbUserName() {
		return swbUserName;
	}

	public void setSwbUserName(String swbUserName) {
		this.swbUserName = swbUserName;
	}

	/** Kept out of JSON answers. */
	@JsonIgnore
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getHeadPhoneLink() {
		return headPhoneLink;
	}

	public void setHeadPhoneLink(String headPhoneLink) {
		this.headPhoneLink = headPhoneLink;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
