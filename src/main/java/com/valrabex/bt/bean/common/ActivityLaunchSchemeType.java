/*
 * Holds the in-app link addresses as string constants. Each is formed by appending a path to
 * SCHEME_HOST, so every address shares one scheme and host. Because they are static final strings
 * built only from literals, they are compile-time constants, and any class implementing this
 * interface can use them by simple name.
 */
package com.valrabex.bt.bean.common;

public interface ActivityLaunchSchemeType
{
	/**
	 * Base of every constant below, so changing it changes all of them; since compile-time
	 * constants are inlined, code that uses them must be recompiled as well.
	 */
	public static final String SCHEME_HOST = "bantang://com.valrabex.BanTang";
	public static final String SCHEME_LOGIN = SCHEME_HOST + "/login";
	public static final String SCHEME_INDEX = SCHEME_HOST + "/index";
	public static final String SCHEME_KOL_LIST = SCHEME_HOST + "/kol/list";
	public static final String SCHEME_USER_DETAIL = SCHEME_HOST + "/users/detail";
	/**
	 * Unlike the other paths, this one ends in a query key, keyword, with no '=' or value after
	 * it.
	 */
	public static final String SCHEME_SEARCH = SCHEME_HOST + "/search?keyword";
	public static final String SCHEME_PRODUCT_DETAIL = SCHEME_HOST + "/product/detail";
	public static final String SCHEME_SUBJECT_DETAIL = SCHEME_HOST + "/subject/detail";
	public static final String SCHEME_SHARE = SCHEME_HOST + "/share";
	public static final String SCHEME_TOPIC_DETAIL = SCHEME_HOST + "/topic/detail";
	public static final String SCHEME_POST_DETAIL = SCHEME_HOST + "/post/detail";
	public static final String SCHEME_TOPIC_LIST = SCHEME_HOST + "/topic/list";
	/**
	 * Group pages sit under the /post path, as does SCHEME_GROUP_LIST, rather than at the top
	 * level.
	 */
	public static final String SCHEME_GROUP_DETAIL = SCHEME_HOST + "/post/group/detail";
	public static final String SCHEME_TOPIC_DETAIL_POST_COLLECTION = SCHEME_HOST + "/topic_post_collection/detail";
	public static final String SCHEME_TOPIC_ARTICLE_ACTS_DETAIL = SCHEME_HOST + "/topic_activity/detail";
	public static final String SCHEME_TOPIC_NEWS_DETAIL = SCHEME_HOST + "/topic_news/detail"; 
	public static final String SCHEME_BRAND_PRODUCT_DETAIL = SCHEME_HOST + "/brand_product/detail";
	public static final String SCHEME_GROUP_LIST = SCHEME_HOST + "/post/group/list";
	public static final String SCHEME_NOTICE_LIST = SCHEME_HOST + "/notice/list";
	public static final String SCHEME_POST_LIST_TAG = SCHEME_HOST + "/post/list/tag";
	public static final String SCHEME_POST_LIST_ELEMENT = SCHEME_HOST + "/post/list/element";
	public static final String SCHEME_TOPIC_ARTICLE_PUBLISH = SCHEME_HOST + "/article/publish";
	public static final String SCHEME_TOPIC_WEB_DETAIL = SCHEME_HOST + "/topic_web/detail";
	public static final String SCHEME_OPEN_WEBVIEW = SCHEME_HOST + "/openWebview";
	public static final String SCHEME_PRODUCT_LIST = SCHEME_HOST + "/product/list";
	public static final String SCHEME_MALL_PRODUCT_DETAIL = SCHEME_HOST + "/mall/product/detail";
	/**
	 * This and SCHEME_TOPIC_NEWS_PIC_LIKE_CLICK end in /like/click instead of /detail or /list.
	 */
	public static final String SCHEME_BRAND_PRODUCT_LIKE_CLICK = SCHEME_HOST + "/brand_product/like/click";
	public static final String SCHEME_TOPIC_NEWS_PIC_LIKE_CLICK = SCHEME_HOST + "/news_pic/like/click";
	public static final String SCHEME_TOPIC_NEWS_PIC_DETAIL = SCHEME_HOST + "/news_pic/detail";
	public static final String SCHEME_SIGNIN = SCHEME_HOST + "/signin";
}
