/*
 * Click handler for the custom-subject chip in PImageSubjectPicker. It forwards the click to the
 * picker's callback as onRefresh.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CustomSubjectClickListener implements View.OnClickListener
{
    final PImageSubjectPicker owner;

    CustomSubjectClickListener(PImageSubjectPicker owner)
    {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The picker's listener may be unset. In that case a click does nothing beyond the
        // VdsAgent call.
        if (owner.listener != null)
        {
            owner.listener.onRefresh();
        }
    }
}
