/*
 * Click handler that opens the contribution page in the in-app browser with its title, then
 * records a click event through the activity.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.web.BrowserActivity;

class ContributeClickListener implements View.OnClickListener
{
    final SettingAct activity;

    ContributeClickListener(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        // Reports the click to the VdsAgent instrumentation before anything else.
        VdsAgent.onClick(this, v);
        BrowserActivity.startActivity(activity, "http://m.app-host.example/appview/tougao.html", "投稿");
        activity.onUmengEvent("click_TOUGAO");
    }
}
