/*
 * Save handler for PImageSubjectEditActivity; it prunes the tag list before saving.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SubjectSaveClickListener implements View.OnClickListener
{
    final PImageSubjectEditActivity activity;

    SubjectSaveClickListener(PImageSubjectEditActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The current subjectName is removed from tagPicker before saveEdit runs, so saveEdit sees
        // the tags without it; an empty or null name removes nothing.
        activity.tagPicker.removeTag(activity.subjectName);
        activity.saveEdit();
    }
}
