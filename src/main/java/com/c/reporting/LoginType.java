package com.c.reporting;

public enum LoginType {
	/** 匿名登录 */
	ANONYMOUS,
	/** 注册用户登录 */
	REGISTERED, 
	/** 新浪微博 */
	SINAWEIBO,
	/** 腾讯微信*/
	WECHAT,
	/** 腾讯QQ */
	QQ,
	/** Facebook */
	FACEBOOK,
	/** Twitter */
	TWITTER, 
	/** 未知 */
	UNKNOWN
	
}
