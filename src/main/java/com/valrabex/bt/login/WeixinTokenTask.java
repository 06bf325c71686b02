/*
 * Handles the HTTP reply of the WeChat code-for-token exchange. fastjson maps the reply onto a
 * WeixinBean, which is passed on to request the profile. An HTTP failure reports a null WeChat
 * login, and its failure code is ignored.
 */
package com.valrabex.bt.login;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.listener.HttpTaskListener;
import com.valrabex.bt.wxapi.WeixinBean;
import com.valrabex.bt.wxapi.WeixinPersonalInfo;

class WeixinTokenTask extends HttpTaskListener<WeixinBean> {

	final ThirdPartyLoginManager loginManager;

	WeixinTokenTask(ThirdPartyLoginManager loginManager) {
		this.loginManager = loginManager;
	}

	@Override
	public void onTaskFailed(int failedCode) {
		loginManager.notifyLoginResult(false, false, (WeixinPersonalInfo) null);
	}

	@Override
	public WeixinBean parseResponse(String response) {
		return JSON.parseObject(response, WeixinBean.class);
	}

	@Override
	public void onTaskResult(WeixinBean event) {
		loginManager.fetchWeixinUserInfo(event);
	}

}
