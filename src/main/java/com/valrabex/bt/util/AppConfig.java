package com.valrabex.bt.util;

import com.rentalor.util.StringUtils;

public class AppConfig
{

	private static boolean testMode;
	private static boolean debugMode;
	private static String schemeName;
	
	public static boolean pushEnabled = true;
	public static boolean analyticsEnabled = true;
	
	// 小米推送
	public static String xiaomiAppId = "YOUR_XIAOMI_APP_ID";
	public static String pushAppKey = "YOUR_PUSH_APP_KEY";

	// 微信
	public static String wechatAppId = "YOUR_WECHAT_APP_ID";
	public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
	// 微博
	public static String sinaAppId = "YOUR_SINA_APP_ID";
	public static String sinaAppSecret = "YOUR_SINA_APP_SECRET";
	// 微博回调
	public static String sinaRedirectUrl = "http://sns.whalecloud.com/sina2/callback";
	// QQ
	public static String qqAppId = "YOUR_QQ_APP_ID";
	// Upper-case names of the same keys, as the sharing code spells them
	public static String WECHAT_APP_ID = wechatAppId;
	public static String QQ_APP_ID = qqAppId;
	public static String SINA_APP_ID = sinaAppId;
	public static String sinaAppKey = sinaAppId;
	public static String SINA_APP_SECRET = sinaAppSecret;
	public static String SINA_REDIRECT_URL = sinaRedirectUrl;
	// 友盟分析appkey
	public static String umengAppKey = "YOUR_UMENG_APP_KEY";

	// Rows of the settings screen
	public static boolean pushSettingEnabled = pushEnabled;
	public static boolean taobaoLoginEnabled = true;
	public static boolean joinUsEnabled = true;
	public static boolean newVersionTipEnabled = true;

	private static boolean featureOne = true;
	private static boolean featureTwo = true;
	private static boolean featureThree = true;
	private static boolean featureFour = true;
	public static boolean featureFive = true;
	public static boolean featureSix = true;
	public static boolean featureSeven= true;
	public static boolean featureEight = true;
	
	static
	{
		schemeName = "bantang";
	}

	public static void setSchemeName(String schemeName)
	{
		AppConfig.schemeName = StringUtils.nullToEmpty(schemeName);
	}

	public static void setModeFlags(boolean testFlag, boolean debug)
	{
		testMode = testFlag;
		debugMode = debug;
	}

	/**
	 * The prompt to turn push on is offered only where push is built in.
	 */
	public static boolean isPushGuideEnabled()
	{
		return pushEnabled;
	}

	public static boolean isMiPushEnabled()
	{
		return pushEnabled;
	}

	/** Shares carry the app's image where the share image feature is on. */
	public static boolean isShareImageEnabled()
	{
		return featureFour;
	}

	public static boolean isTestMode()
	{
		return testMode;
	}

	public static boolean isDebugMode()
	{
		return debugMode;
	}

	public static String getSchemeName()
	{
		return schemeName;
	}

	/**
	 * Plan B of the login test: users the server marks as test users pick their interests
	 * right after logging in.
	 */
	public static boolean isLoginPlanB()
	{
		return com.valrabex.bt.BtApp.getLauncherConfig().isAbTestUserType();
	}

	public static boolean hasPickedInterest()
	{
		return com.valrabex.bt.BtApp.getLauncherConfig().isAbTestHasGroup();
	}

	public static boolean getFeatureOne()
	{
		return featureOne;
	}

	public static boolean getFeatureTwo()
	{
		return featureTwo;
	}

	public static boolean getFeatureThree()
	{
		return featureThree;
	}

	public static boolean getFeatureFour()
	{
		return featureFour;
	}
}
