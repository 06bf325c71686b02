package com.valrabex.lib.zsns.session;

import android.content.Context;

/** The stored QQ sign-in, as the older screens load it. */
public class QqSession extends com.valrabex.lib.zsns.account.SocialAccount {

	private QqSession(Context context) {
		super(context, "tencent");
	}

	public static QqSession load(Context context) {
		return new QqSession(context);
	}
}
