/*
 * Title-click listener for SettingAct. Each tap is recorded with VdsAgent and then shows the text
 * from BtApp.getAppInfo as a toast through the activity's showToast.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;

class SettingToastClickListener implements View.OnClickListener {
    final SettingAct settingAct;

    SettingToastClickListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        settingAct.showToast(BtApp.getAppInfo());
    }
}
