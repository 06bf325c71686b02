/*
 * Uses the same prefs file as QQAccount, so both classes read and write identical data.
 */
package com.valrabex.lib.zsns.account;

import android.content.Context;

/** The stored sign-in with QQ. */
public class QqAccount extends SocialAccount {

	private QqAccount(Context context) {
		super(context, "tencent");
	}

	public static QqAccount getInstance(Context context) {
		return new QqAccount(context);
	}
}
