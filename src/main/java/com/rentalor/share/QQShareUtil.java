package com.rentalor.share;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * {@link QqShare} with a listener told only whether the share went through.
 */
public class QQShareUtil extends QqShare {

	public interface ShareListener {
		void onComplete();

		void onException();
	}

	/** Shares a web link to a QQ friend. */
	public static void shareToQQ(Activity activity, String appId, String title, String targetUrl, String summary,
			String appName, final ShareListener listener) {
		shareWebToQQ(activity, appId, title, summary, targetUrl, null, false, new IUiListener() {
			@Override
			public void onComplete(Object response) {
				if (listener != null) {
					listener.onComplete();
				}
			}

			@Override
			public void onError(UiError error) {
				if (listener != null) {
					listener.onException();
				}
			}

			@Override
			public void onCancel() {
				if (listener != null) {
					listener.onException();
				}
			}
		});
	}
}
