/*
 * String codes naming where a launch should go. CommunityBanner implements this interface, so its
 * code can use these constants unqualified. Most codes mirror a deep-link path with the slash
 * turned into an underscore, such as product_detail for /product/detail.
 */
package com.valrabex.BanTang.bean.common;

/**
 * 跳转类型。
 */
public interface ActivityLaunchType
{
	/**
	 * Unlike signin and the detail and list codes below, this code has no matching path among the
	 * deep-link constants.
	 */
	public static final String TYPE_ACTIVITY = "activity";//活动

	public static final String TYPE_SIGNIN = "signin";//签到
	public static final String TYPE_PRODUCT_DETAIL = "product_detail";//商品明细
	public static final String TYPE_PRODUCT_LIST = "product_list";//商品列表
	public static final String TYPE_USER_DETAIL = "users_detail";//用户明细
	public static final String TYPE_TOPIC_LIST = "topic_list";//话题列表
	public static final String TYPE_TOPIC_DETAIL = "topic_detail";//话题明细
	public static final String TYPE_SUBJECT_DETAIL = "subject_detail";//专题明细
	public static final String TYPE_POST_DETAIL = "post_detail";//帖子明细
	public static final String TYPE_GOODS = "goods";//商品
	public static final String TYPE_NOTICE_LIST = "notice_list";//消息列表

	public static final String TYPE_WEBVIEW = "webview";//WEB浏览
	public static final String TYPE_APPVIEW_SHARE = "appview_share";//分享
	public static final String TYPE_SCHEME_URL = "scheme_url";//scheme
}
