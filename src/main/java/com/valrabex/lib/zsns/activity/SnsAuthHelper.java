package com.valrabex.lib.zsns.activity;

import android.webkit.CookieManager;

import com.valrabex.lib.zshare.activity.ShareManager;

/** Signs out of the SNS accounts. */
public class SnsAuthHelper {

	public static void clearAccessTokens() {
		ShareManager.writeOffSinaAccount();
		ShareManager.writeOffQzoneAccount();
	}

	/** The web sign-in pages keep their session in cookies. */
	public static void clearAuthCache() {
		CookieManager.getInstance().removeAllCookies(null);
	}
}
