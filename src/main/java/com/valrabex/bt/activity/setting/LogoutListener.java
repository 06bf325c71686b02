/*
 * Logout callback for the Alibaba SDK whose success and failure handlers both do nothing, so the
 * outcome is ignored.
 */
package com.valrabex.bt.activity.setting;

import com.alibaba.sdk.android.login.callback.LogoutCallback;

class LogoutListener implements LogoutCallback
{
    final SettingAct activity;

    LogoutListener(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {

    }

    @Override
    public void onFailure(int i, String s)
    {

    }
}
