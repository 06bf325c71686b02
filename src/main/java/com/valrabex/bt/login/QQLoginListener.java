/*
 * Handles the QQ SDK's answer to the login dialog. On completion it passes the raw token response
 * to the manager, which then requests the user's profile. On cancel or error it reports failure
 * with a null profile, and only the cancel case is marked as user-initiated.
 */
package com.valrabex.bt.login;

import android.app.Activity;

import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQLoginListener implements IUiListener {

	final ThirdPartyLoginManager loginManager;
	final Activity activity;
	final QQAuth qqAuth;

	QQLoginListener(ThirdPartyLoginManager loginManager, Activity activity, QQAuth qqAuth) {
		this.loginManager = loginManager;
		this.activity = activity;
		this.qqAuth = qqAuth;
	}

	@Override
	public void onCancel() {
		loginManager.notifyLoginResult(false, true, (Object) null);
	}

	@Override
	public void onComplete(Object response) {
		loginManager.fetchQQUserInfo(response, activity, qqAuth);
	}

	@Override
	public void onError(UiError error) {
		loginManager.notifyLoginResult(false, false, (Object) null);
	}

}
