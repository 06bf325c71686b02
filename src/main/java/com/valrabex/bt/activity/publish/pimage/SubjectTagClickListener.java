/*
 * Shared click handler for top-level subject chips. It reads the PImageSubject from the view's
 * tag, reports the chip's name, and opens the subclasses when there are any.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;
import android.widget.TextView;

import com.rentalor.util.CollectionUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;

class SubjectTagClickListener implements View.OnClickListener
{
    final PImageSubjectPicker owner;

    SubjectTagClickListener(PImageSubjectPicker owner)
    {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        PImageSubject sub = (PImageSubject) v.getTag();
        // A view without a PImageSubject tag is ignored.
        if (sub != null)
        {
            if (owner.listener != null)
            {
                // The name comes from the chip's text, which createSubjectView set from
                // subject.getName().
                owner.listener.onNameChanged(((TextView) v).getText().toString());
            }

            // Subjects without subclasses stop here, so their chip is never marked selected.
            // Subjects with subclasses also go through onSubjectClicked, which reports the name a
            // second time if the chip is already selected.
            if (!CollectionUtils.isEmpty(sub.getSubclass()))
            {
                owner.onSubjectClicked(sub, (TextView) v);
            }
        }
    }
}
