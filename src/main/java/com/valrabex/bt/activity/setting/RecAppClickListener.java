/*
 * Opens a recommended app's link when clicked: a link ending in ".apk" goes to IntentUtils.openUrl
 * with true, any other opens in the in-app browser titled with the app name, and an empty link
 * does nothing.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.util.IntentUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.setting.RecApp;

class RecAppClickListener implements View.OnClickListener
{
    final RecAppAdapter adapter;
    final RecApp app;

    RecAppClickListener(RecAppAdapter adapter, RecApp app)
    {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        if (!StringUtils.isEmpty(app.getLink()))
        {
            // The check is case-sensitive, so a link ending in ".APK" opens in the browser.
            if (app.getLink().endsWith(".apk"))
            {
                IntentUtils.openUrl(app.getLink(), true);
            }
            else
            {
                BrowserActivity.startActivity(adapter.getActivity(), app.getLink(), app.getAppname());
            }
        }
    }
}
