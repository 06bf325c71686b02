/*
 * Handles a tap on the night switch icon: the analytics agent is notified first, then night mode
 * is toggled for the holder's activity and a stat event is recorded.
 */
package com.valrabex.bt.activity.main.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ui.ThemeManager;
import com.valrabex.lib.stat.StatAgent;

class NightSwitchClickListener implements View.OnClickListener
{
    final NightSwitchHolder holder;

    NightSwitchClickListener(final NightSwitchHolder holder)
    {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        ThemeManager.getInstance().toggleNightMode(holder.getActivity());
        StatAgent.onEvent(holder.getActivity(), "CLICK_MAIN_TAB_HOME_NIGHT_SWIFT");
    }
}
