package org.solvera.bizmodules.composite.module.wechat;

/**
 * WeChat-side lookups of workbench users.
 */
public interface IWechatService {

	/**
	 * The login type of a workbench user: classManager, teacher or admin (CompositeConstants).
	 */
	String queryLoginUserType(String swbUserId);
}
