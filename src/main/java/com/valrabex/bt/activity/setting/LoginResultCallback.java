/*
 * Receives the result of the Alibaba SDK login: on success it copies the web view cookies into
 * CookieHelper before updating the settings screen's account info with the new session; on failure
 * it only logs the code and message when logging is enabled.
 */
package com.valrabex.bt.activity.setting;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.ui.support.WebViewActivitySupport;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.manager.CookieHelper;

import java.util.Map;

class LoginResultCallback implements LoginCallback
{
    final SettingAct activity;

    LoginResultCallback(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session session)
    {
        Map<String, String[]> cookies = WebViewActivitySupport.getInstance().getCookies();
        CookieHelper.getInstance().setCookies(cookies);
        activity.updateAccountInfo(session);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg)
    {
        if (LogUtils.isEnabled())
        {
            LogUtils.debug("授权取消"+errorCode+errorMsg);
        }
    }
}
