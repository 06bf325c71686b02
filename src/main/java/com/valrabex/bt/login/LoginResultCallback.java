/*
 * Receives the outcome of a third-party login. The overload is chosen by the type of profile
 * passed, and that profile is null on failure.
 */
package com.valrabex.bt.login;

import com.valrabex.bt.wxapi.WeixinPersonalInfo;
import com.sina.weibo.sdk.openapi.models.User;

/**
 * 第三方登录回调接口。
 */
public interface LoginResultCallback {

	void onLoginResult(boolean success, boolean isClicked, WeixinPersonalInfo weixinPersonalInfo);

	void onLoginResult(boolean success, boolean isClicked, User user);

	void onLoginResult(boolean success, boolean isClicked, Object qqUserInfo);

}
