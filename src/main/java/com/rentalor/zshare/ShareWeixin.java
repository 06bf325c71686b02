package com.rentalor.zshare;

import android.content.Context;

import com.rentalor.share.WeChatShare;

/**
 * {@link WeChatShare} under older names: a web link with a thumbnail from imageUrl.
 */
public class ShareWeixin extends WeChatShare {

	public static void shareWeixinFriend(Context context, String appId, String imageUrl, String url, String title,
			String description) {
		shareUrlToSession(context, appId, imageUrl, url, title, description);
	}

	public static void shareWeixinQuan(Context context, String appId, String imageUrl, String url, String title,
			String description) {
		shareUrlToTimeline(context, appId, imageUrl, url, title, description);
	}
}
