// Stand-in for the platform's AccessUser: a third-party (WeChat) user as the mobile client sends it.
package org.solvera.components.applogin.bean;

public class AccessUser {

	/** WeChat uid (unionId). */
	private String uid;
	private String openId;
	private String nickName;
	private String headImgUrl;
	/** "wx" for WeChat. */
	private String accessType;
	/** Account to bind, with its password (MD5 hex). */
	private String bindAccount;
	private String password;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getBindAccount() {
		return bindAccount;
	}

	public void setBindAccount(String bindAccount) {
		this.bindAccount = bindAccount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
