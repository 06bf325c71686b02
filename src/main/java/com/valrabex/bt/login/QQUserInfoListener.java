/*
 * Handles the QQ profile request that starts after login. The response field keeps the earlier
 * login response so that the token and the profile can be saved together.
 */
package com.valrabex.bt.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQUserInfoListener implements IUiListener {

	final ThirdPartyLoginManager loginManager;
	final Object response;

	QQUserInfoListener(ThirdPartyLoginManager loginManager, Object response) {
		this.loginManager = loginManager;
		this.response = response;
	}

	@Override
	public void onCancel() {
		loginManager.notifyLoginResult(true, true, (Object) null);
	}

	@Override
	public void onComplete(Object userInfoResponse) {
		// Saving comes before notifying, so the callback already finds the QQ account filled in
		// when it runs.
		loginManager.saveQQLogin(this.response, userInfoResponse);
		loginManager.notifyLoginResult(true, false, userInfoResponse);
	}

	@Override
	public void onError(UiError error) {
		loginManager.notifyLoginResult(false, false, (Object) null);
	}

}
