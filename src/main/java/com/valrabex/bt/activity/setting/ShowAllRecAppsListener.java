/*
 * Click handler for the more entry that reports the click to VdsAgent and opens RecAppAct with the
 * whole recommended-apps list from the adapter's activity.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

class ShowAllRecAppsListener implements View.OnClickListener
{
    final RecAppAdapter adapter;
    final ArrayList apps;

    ShowAllRecAppsListener(RecAppAdapter adapter, ArrayList apps)
    {
        this.adapter = adapter;
        this.apps = apps;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        RecAppAct.start(adapter.getActivity(), apps);
    }
}
