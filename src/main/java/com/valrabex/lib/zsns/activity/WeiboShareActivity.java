/*
 * Forwards a Weibo share to ShareManager.shareSina and turns its SinaShareListener callbacks into
 * SnsShareListener ones; launch and startShare pass the same arguments straight to share.
 */
package com.valrabex.lib.zsns.activity;

import android.app.Activity;

import com.valrabex.lib.zsns.listener.SnsShareListener;
import com.valrabex.lib.zshare.activity.ShareManager;
import com.valrabex.lib.zshare.listener.SinaShareListener;

/**
 * Shares text and a picture to Weibo through ShareManager, which signs in first when needed. The
 * sign-in and edit screens are the zshare ones, whatever classes are passed.
 */
public class WeiboShareActivity {

	public static void share(Activity activity, String appKey, String appSecret, String redirectUrl, String text,
			String imageUri, Class<?> oauthActivity, Class<?> editActivity, final SnsShareListener listener) {
		// Each callback checks listener itself, so a caller that wants no result may pass null.
		ShareManager.shareSina(activity, appKey, appSecret, redirectUrl, text, imageUri, new SinaShareListener() {
			@Override
			public void onSuccess() {
				if (listener != null) {
					listener.onShareSuccess();
				}
			}

			@Override
			public void onFailed(int errorCode) {
				if (listener != null) {
					// The error code passes through unchanged; a listener that overrides only
					// onError still gets it, because the default onShareFailed forwards to
					// onError.
					listener.onShareFailed(errorCode);
				}
			}
		});
	}

	public static void launch(Activity activity, String appKey, String appSecret, String redirectUrl, String text,
			String imageUri, Class<?> oauthActivity, Class<?> editActivity, SnsShareListener listener) {
		share(activity, appKey, appSecret, redirectUrl, text, imageUri, oauthActivity, editActivity, listener);
	}

	public static void startShare(Activity activity, String appKey, String appSecret, String redirectUrl, String text,
			String imageUri, Class<?> oauthActivity, Class<?> editActivity, SnsShareListener listener) {
		share(activity, appKey, appSecret, redirectUrl, text, imageUri, oauthActivity, editActivity, listener);
	}
}
