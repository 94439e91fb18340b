/*
 * Holds the string keys shared by the admin configuration and the login role check.
 */
package org.solvera.bizmodules.composite;

public class CompositeConstants {
	/**
	 * Namespace passed to ConfigHolder when CLASSMANAGER_USER_TYPE is read; it matches
	 * AdminConfig's package.
	 */
	public final static String ADMIN_CONFIG_PACKAGE = "org.solvera.bizmodules.composite";
	
	public static final String CLASSMANAGER_USER_TYPE = "classmanager_user_type";	//班主任默认角色
	
	public static final String LOGIN_USER_TYPE_STUDENT = "student";		//登录用户类型：学生
	public static final String LOGIN_USER_TYPE_TEACHER = "teacher";		//登录用户类型：老师
	public static final String LOGIN_USER_TYPE_CLASSMANAGER = "classManager";		//登录用户类型：班主任
	public static final String LOGIN_USER_TYPE_ADMIN = "admin";		//登录用户类型：管理员
}
