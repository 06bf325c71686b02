/*
 * Each getInstance call makes a new object over the sina file that SocialAccount.get also uses.
 */
package com.valrabex.lib.zsns.account;

import android.content.Context;

/** The stored sign-in with Weibo. */
public class WeiboAccount extends SocialAccount {

	private WeiboAccount(Context context) {
		super(context, "sina");
	}

	public static WeiboAccount getInstance(Context context) {
		return new WeiboAccount(context);
	}
}
