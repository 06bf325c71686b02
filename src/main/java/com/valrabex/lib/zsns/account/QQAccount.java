/*
 * getInstance returns a new object each call; all of them read the one tencent prefs file.
 */
package com.valrabex.lib.zsns.account;

import android.content.Context;

/** The stored sign-in with QQ. */
public class QQAccount extends SocialAccount {

	private QQAccount(Context context) {
		super(context, "tencent");
	}

	public static QQAccount getInstance(Context context) {
		return new QQAccount(context);
	}
}
