/*
 * Long-press handler that opens the test activity; returning true consumes the long press so no
 * normal click follows.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.valrabex.bt.activity.aframe.TestActivity;

class DebugLongClickListener implements View.OnLongClickListener
{
    final SettingAct activity;

    DebugLongClickListener(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v)
    {
        TestActivity.start(activity);
        return true;
    }
}
