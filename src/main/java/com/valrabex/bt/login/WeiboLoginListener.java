/*
 * Receives the Weibo SSO authorization result. A completed bundle goes to the manager, which
 * parses the token and requests the profile. A cancel or an SDK error reports failure with a null
 * Weibo user, and only cancel is marked as user-initiated.
 */
package com.valrabex.bt.login;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.models.User;

class WeiboLoginListener implements WeiboAuthListener {

	final ThirdPartyLoginManager loginManager;
	final Activity activity;

	WeiboLoginListener(ThirdPartyLoginManager loginManager, Activity activity) {
		this.loginManager = loginManager;
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		loginManager.notifyLoginResult(false, true, (User) null);
	}

	@Override
	public void onComplete(Bundle bundle) {
		loginManager.onWeiboAuthComplete(activity, bundle);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		loginManager.notifyLoginResult(false, false, (User) null);
	}

}
