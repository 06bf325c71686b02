package com.rentalor.share;

import android.content.Context;

/**
 * {@link WeChatShare} under older names.
 */
public class WeixinShareUtil extends WeChatShare {

	/** Shares a web link to a WeChat chat, with the app logo as thumbnail. */
	public static void shareToWeixin(Context context, String appId, int logoResId, String description, String title,
			String url) {
		shareWebpageToSession(context, appId, logoResId, url, title, description);
	}
}
