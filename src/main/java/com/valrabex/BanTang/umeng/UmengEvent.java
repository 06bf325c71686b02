/*
 * Holds the event IDs reported to Umeng analytics, one string constant per tracked user action:
 * more-info, logins, contributions, logout, version checks, sharing, subscriptions, likes,
 * settings, cache clearing and navigation. Because the fields are declared in an interface they
 * are public, static and final, so callers can reference them directly or implement the interface
 * to use them unqualified. The string value, not the constant's name, is the ID that gets
 * reported.
 */
package com.valrabex.BanTang.umeng;

/**
 * @desc 友盟事件ID
 */

public interface UmengEvent {

		// 更多信息
		public final static String CLICK_MOREINFO = "click_MoreInfo";
		// 微信登录
		public final static String CLICK_WEIXINLOGIN = "click_WEIXINLOGIN";
		// 微博登录
		public final static String CLICK_WEIBOLOGIN = "click_WEIBOLOGIN";
		// QQ登录
		public final static String CLICK_QQLOGIN = "click_QQLOGIN";	
		// 投稿
		public final static String CLICK_TOUGAO = "click_TOUGAO";	
		// 退出登录
		public final static String CLICK_LOGINOUT = "click_LoginOut";	
		/**
		 * Its value differs from the two about-app version-check IDs below, so it is counted as a
		 * separate event.
		 */
		public final static String CLICK_CHECK = "click_Check";
		// 关于APP查看历史版本
		public final static String CLICK_CHECKHISTORY = "click_CheckHistory";
		// 关于APP 检查版本
		public final static String CLICK_CHECKVERSION = "click_CheckVersion";
		// 在检查版本弹出对话框中的立即更新按钮
		public final static String CLICK_CHECKNOW = "click_CheckNow";
		// 在对话框中的残忍拒绝事件
		public final static String CLICK_RECHECK = "click_ReCheck";
		// 应用分享
		public final static String CLICK_APPSHAR = "click_APPSHAR";
		// 订阅事件
		public final static String UM_CLICK_SUBSCRIBE = "click_Subscribe";
		//达人点赞
		public final static String CLICK_DARAN_LIKE = "clickTolentLike";
		//达人图片
		public final static String CLICK_DAREN_AVATAR = "clickTolentAvatar";
		//达人点击
		public final static String CLICK_DAREN = "clickTolent";
		//达人查看详情
		public final static String CLICK_DARAN_SEE_DETAIL = "clickTolentSeeDetail";
		//点击Thumb
		public final static String CLICK_THUMB = "clickThumbOfList";
		// 图片点击事件
		public final static String CLICK_PICTURE = "clickPicture";
		//设置 
		public final static String UM_CLICK_SETTING = "clickSetting";
		//清理缓存
		public final static String CLICK_CLEARCACHE = "click_ClearCache";

		/**
		 * From here on the values are camelCase with no underscore, unlike most IDs above; each
		 * string must stay exactly as written, because that text is what gets reported.
		 */
		public final static String UM_CLICK_ABOUTUS = "clickAboutUs";

		public final static String UM_CLICK_ADDTOCOLLECION = "clickAddToCollection";

		public final static String UM_CLICK_BACKTOINDEX = "clickBackToIndex";

		public final static String UM_CLICK_BACKTOINDEXFROMPERSONALCENTER = "clickBackToIndexFromPersonalCenter";

		public final static String UM_CLICK_BACKTOTOPICS = "clickBackToTopics";

		public final static String UM_CLICK_CANCELCOLLECTION = "clickCancelCollection";

		public final static String UM_CLICK_COPYURL = "clickCopyURL";

		public final static String UM_CLICK_FEEDBACK = "clickFeedback";

		public final static String UM_CLICK_PERSONALCENTER = "clickPersonalCenter";

		public final static String UM_CLICK_SCOREAPP = "clickScoreApp";

		public final static String UM_CLICK_SEEDETAILS = "clickSeeDetails";

		public final static String UM_CLICK_SHARE = "clickShare";

		/**
		 * Its value differs from CLICK_APPSHAR above, so the two constants are reported as two
		 * separate events.
		 */
		public final static String UM_CLICK_SHAREAPP = "clickShareApp";

		public final static String UM_CLICK_SHARETOCIRCLEOFFRIENDS = "clickShareToCircleOfFriends";

		public final static String UM_CLICK_SHARETOQQ = "clickShareToQQ";

		public final static String UM_CLICK_SHARETOQQZONE = "clickShareToQQZone";

		public final static String UM_CLICK_SHARETOWECHATFRIENDS = "clickShareToWechatFriends";

		public final static String UM_CLICK_SHARETOWEIBO = "clickShareToWeibo";
}
