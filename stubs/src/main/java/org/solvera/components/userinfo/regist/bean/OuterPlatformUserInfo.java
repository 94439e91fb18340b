// Stand-in for the platform's OuterPlatformUserInfo: a third-party user to bind to a portal account.
package org.solvera.components.userinfo.regist.bean;

public class OuterPlatformUserInfo {

	/** The third-party uid; it becomes a login account. */
	private final String uid;
	private final String nickName;
	/** Avatar link; may be null. */
	private final String headImgUrl;
	/** "5" for WeChat. */
	private final String loginWay;
	/** An existing login account of the portal account to bind to. */
	private final String loginAccount;

	public OuterPlatformUserInfo(String uid, String nickName, String headImgUrl, String loginWay, String loginAccount) {
		this.uid = uid;
		this.nickName = nickName;
		this.headImgUrl = headImgUrl;
		this.loginWay = loginWay;
		this.loginAccount = loginAccount;
	}

	public String getUid() {
		return uid;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getLoginWay() {
		return loginWay;
	}

	public String getLoginAccount() {
		return loginAccount;
	}
}
