/*
 * Receives the Weibo users/show reply together with the token it was requested with, then either
 * hands both to the manager to save or reports failure.
 */
package com.valrabex.bt.login;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

class WeiboUserInfoListener implements RequestListener {

	final ThirdPartyLoginManager loginManager;
	final Oauth2AccessToken accessToken;

	WeiboUserInfoListener(ThirdPartyLoginManager loginManager, Oauth2AccessToken accessToken) {
		this.loginManager = loginManager;
		this.accessToken = accessToken;
	}

	@Override
	public void onComplete(String response) {
		// An empty or null body is treated as failure without parsing; a non-empty body can still
		// fail later if it does not parse into a User.
		if (!TextUtils.isEmpty(response)) {
			loginManager.saveWeiboUserInfo(accessToken, response);
		} else {
			loginManager.notifyLoginResult(false, false, (User) null);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		loginManager.notifyLoginResult(false, false, (User) null);
	}

}
