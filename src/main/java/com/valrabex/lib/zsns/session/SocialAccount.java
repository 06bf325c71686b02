package com.valrabex.lib.zsns.session;

import android.content.Context;

/** The stored Weibo sign-in, as the older screens load it. */
public class SocialAccount extends com.valrabex.lib.zsns.account.SocialAccount {

	private SocialAccount(Context context) {
		super(context, "sina");
	}

	public static SocialAccount load(Context context) {
		return new SocialAccount(context);
	}
}
