/*
 * Wraps ShareManager's Weibo flow and, on success, reads the token back from SinaPrefs to hand to
 * the caller.
 */
package com.valrabex.lib.zsns.activity;

import android.app.Activity;

import com.valrabex.lib.zshare.activity.ShareManager;
import com.valrabex.lib.zshare.listener.OauthListener;
import com.valrabex.lib.zshare.prefs.SinaPrefs;

/** Weibo sign-in through ShareManager; the listener hears only of success. */
public class SinaWeiboAuth {

	public interface AuthListener {
		/** expiresIn is the absolute expiry in milliseconds, as text. */
		void onLoginSuccess(String accessToken, String expiresIn, String uid);
	}

	/**
	 * Delegates to ShareManager's Weibo check.
	 */
	public static boolean isAuthorized() {
		return ShareManager.isAuthorizedSina();
	}

	public static void authorize(final Activity activity, String appKey, String appSecret, String redirectUrl,
			final AuthListener listener) {
		ShareManager.oauthSina(activity, appKey, appSecret, redirectUrl, new OauthListener() {
			@Override
			public void onSuccess() {
				// The token is read back from the prefs because OauthListener's onSuccess carries
				// no arguments.
				SinaPrefs prefs = SinaPrefs.newInstance(activity);
				// A null listener is allowed and simply hears nothing.
				if (listener != null) {
					listener.onLoginSuccess(prefs.getAccessToken(), String.valueOf(prefs.getExpiresTime()), prefs.getUid());
				}
			}

			@Override
			public void onFailed(int errorCode) {
			}
		});
	}
}
