/*
 * Receives the results of the follow requests sent after a Weibo login. It only logs the response
 * or the error message and never calls back into the login flow.
 */
package com.valrabex.bt.login;

import com.rentalor.util.LogUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboFollowListener implements RequestListener {

	final ThirdPartyLoginManager loginManager;

	WeiboFollowListener(ThirdPartyLoginManager loginManager) {
		this.loginManager = loginManager;
	}

	@Override
	public void onComplete(String response) {
		LogUtils.logDebug("attent : " + response);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtils.logDebug("attent : " + e.getMessage());
	}

}
