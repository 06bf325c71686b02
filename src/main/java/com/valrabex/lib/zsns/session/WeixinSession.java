package com.valrabex.lib.zsns.session;

import android.content.Context;

/** The stored WeChat sign-in, as the older screens load it. */
public class WeixinSession extends com.valrabex.lib.zsns.account.SocialAccount {

	private WeixinSession(Context context) {
		super(context, "weixin");
	}

	public static WeixinSession load(Context context) {
		return new WeixinSession(context);
	}
}
