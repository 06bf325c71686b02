/*
 * Handles the WeChat profile reply and keeps the WeixinBean from the token step, so the token and
 * the profile can be saved together.
 */
package com.valrabex.bt.login;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.listener.HttpTaskListener;
import com.valrabex.bt.wxapi.WeixinBean;
import com.valrabex.bt.wxapi.WeixinPersonalInfo;

class WeixinUserInfoTask extends HttpTaskListener<WeixinPersonalInfo> {

	final ThirdPartyLoginManager loginManager;
	final WeixinBean weixinBean;

	WeixinUserInfoTask(ThirdPartyLoginManager loginManager, WeixinBean weixinBean) {
		this.loginManager = loginManager;
		this.weixinBean = weixinBean;
	}

	@Override
	public void onTaskFailed(int failedCode) {
		loginManager.notifyLoginResult(false, false, (WeixinPersonalInfo) null);
	}

	@Override
	public WeixinPersonalInfo parseResponse(String response) {
		// fastjson maps the JSON fields onto WeixinPersonalInfo, and the stored openid is later
		// taken from this profile, not from the token step.
		return JSON.parseObject(response, WeixinPersonalInfo.class);
	}

	@Override
	public void onTaskResult(WeixinPersonalInfo weixinPersonalInfo) {
		// A null parse result reports failure. Otherwise the account is saved before the callback
		// runs, so the callback already sees the stored data.
		if (weixinPersonalInfo != null) {
			loginManager.saveWeixinLogin(weixinPersonalInfo, weixinBean);
			loginManager.notifyLoginResult(true, false, weixinPersonalInfo);
		} else {
			loginManager.notifyLoginResult(false, false, (WeixinPersonalInfo) null);
		}
	}

}
