/*
 * Builds the deep-link URIs the app recognises, each made by appending a path to one shared
 * scheme-and-host prefix. Every entry is concatenated from SCHEME_HOST at compile time, so
 * changing that prefix changes all of them at once.
 */
package com.valrabex.BanTang.bean.common;

/**
 * Scheme启动类型。
 */
public interface ActivityLaunchSchemeType
{
	public static final String SCHEME_HOST = "exampleapp://app.example";//统一头部

	public static final String SCHEME_INDEX = SCHEME_HOST + "/index";// 首页
	public static final String SCHEME_SIGNIN = SCHEME_HOST + "/signin";// 签到
	public static final String SCHEME_PRODUCT_DETAIL = SCHEME_HOST + "/product/detail";// 商品明细
	public static final String SCHEME_PRODUCT_LIST = SCHEME_HOST + "/product/list";// 商品列表
	public static final String SCHEME_USER_DETAIL = SCHEME_HOST + "/users/detail";// 用户明细
	public static final String SCHEME_TOPIC_DETAIL = SCHEME_HOST + "/topic/detail";// 话题明细
	public static final String SCHEME_TOPIC_LIST = SCHEME_HOST + "/topic/list";// 话题列表
	public static final String SCHEME_SUBJECT_DETAIL = SCHEME_HOST + "/subject/detail";// 专题明细
	public static final String SCHEME_POST_DETAIL= SCHEME_HOST + "/post/detail";// 帖子明细
	public static final String SCHEME_GOODS = SCHEME_HOST + "/goods";// 商品

	public static final String SCHEME_NOTICE_LIST = SCHEME_HOST + "/notice/list";// 消息列表
	public static final String SCHEME_LOGIN = SCHEME_HOST + "/login";// 登录
	public static final String SCHEME_SHARE = SCHEME_HOST + "/share";// 分享

}
