/*
 * Constant endpoints and request parameter names for Sina Weibo and Qzone calls, shared by
 * implementing the interface as SnsHtpUtil does to use URL_SINA_UPLOAD_WEIBO. Fields in an
 * interface are implicitly public static final, so the modifiers written on some lines and omitted
 * on others change nothing.
 */
package com.valrabex.lib.zshare.http;

/**
 * The two authorize request templates take two %s values for String.format, client id first and
 * redirect URI second; the Sina one asks for a code response and the Qzone one for a token with a
 * fixed scope.
 */
public interface SnsHttpParams {
	// 新浪accessToken url
	public final String URL_SINA_ACCESS_TOKEN = "https://api.weibo.com/oauth2/access_token";
	// 新浪用户信息接口
	public final String URL_SINA_USER_INFO = "https://api.weibo.com/2/users/show.json";
	// 新浪分享接口
	public static final String URL_SINA_UPDATE_WEIBO = "https://api.weibo.com/2/statuses/update.json";
	// 新浪文件上传接口url
	public static final String URL_SINA_UPLOAD_WEIBO = "https://upload.api.weibo.com/2/statuses/upload.json";
	// 新浪获得请求url
	public final String URL_SINA_OAUTH2 = "https://open.weibo.cn/oauth2/authorize";
	// 新浪获得请求url
	public final String URL_SINA_OAUTH2_REQUEST = "https://open.weibo.cn/oauth2/authorize?client_id=%s&response_type=code" +
			"&redirect_uri=%s&display=mobile";
	
	// 请求参数-新浪accessToken
	public final String REQ_PARAM_SINA_ACCESS_TOKEN = "access_token";
	// 请求参数-新浪用户id
	public final String REQ_PARAM_SINA_UID = "uid";
	// 请求参数-新浪分享文本
	public final String REQ_PARAM_SINA_STATUS = "status";
	// 请求参数-新浪分享图片
	public final String REQ_PARAM_SINA_PIC = "pic";
	
	/////////腾讯qzone//////////////////////////////////////////////////////////////////////
	// qzone分享接口
	public final String URL_QZONE_ADD_SHARE= "https://graph.qq.com/share/add_share";
	
	// qzone获得请求url
	public final String URL_TENCENT_OAUTH2_REQUEST = "https://openmobile.qq.com/oauth2.0/m_authorize?response_type=token&scope=add_share,add_one_blog&client_id=%s&redirect_uri=%s&display=mobile";
	
	// qzone获得请求url
	public final String URL_TENCENT_OAUTH2 = "https://openmobile.qq.com/oauth2.0/m_authorize";
	
	/**
	 * Lives on graph.qq.com like the add_share endpoint, while the authorize pages sit on
	 * openmobile.qq.com.
	 */
	public final String URL_TENCENT_OAUTH2_ME = "https://graph.qq.com/oauth2.0/me";
	
	//发现qzone中使用此url
	public final String URL_TENCENT_OAUTH2_SHOW = "http://openmobile.qq.com/oauth2.0/m_show";
	
	// 请求参数-欲分享页的所在站名称。如百度
	public final String REQ_PARAM_QZONE_SITE = "site";
	// 请求参数-必选，标识用户的唯一ID 
	public final String REQ_PARAM_QZONE_OPENID = "openid";
	// 请求参数-必选，appId。由手Q在网站上申请的唯一accessId。一般跟client_id相同
	public final String REQ_PARAM_QZONE_SUMMARY_KEY = "oauth_consumer_key";
	// 请求参数-对应网站关于openapi:add_share接口模块
	public final String REQ_PARAM_QZONE_TITLE = "title";
	// 请求参数-对应网站关于openapi:add_share接口模块
	public final String REQ_PARAM_QZONE_URL = "url";
	// 请求参数-对应网站关于openapi:add_share接口模块
	public final String REQ_PARAM_QZONE_COMMENT = "comment";
	// 请求参数-对应网站关于openapi:add_share接口模块
	public final String REQ_PARAM_QZONE_SUMMARY = "summary";
	// 请求参数-对应网站关于openapi:add_share接口模块
	public final String REQ_PARAM_QZONE_IMAGES = "images";
	
	// 请求参数-分享页来源、此参数会出现在接收微博信息内，可选
	public final String REQ_PARAM_QZONE_FROMURL = "fromurl";
	
}
