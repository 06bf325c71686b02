/*
 * Each getInstance call makes a new object; every one shares the weixin preferences file.
 */
package com.valrabex.lib.zsns.account;

import android.content.Context;

/** The stored sign-in with WeChat. */
public class WeixinAccount extends SocialAccount {

	private WeixinAccount(Context context) {
		super(context, "weixin");
	}

	public static WeixinAccount getInstance(Context context) {
		return new WeixinAccount(context);
	}
}
