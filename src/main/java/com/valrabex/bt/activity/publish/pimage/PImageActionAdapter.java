/*
 * Bridges PImageActionCallback to PImagePublishActivity: onRefresh, fired by the custom-subject
 * chip, becomes onCustomSubjectClick, and onNameChanged passes the chosen name to
 * onSubjectNameChanged.
 */
package com.valrabex.bt.activity.publish.pimage;

class PImageActionAdapter implements PImageActionCallback
{
    final PImagePublishActivity activity;

    PImageActionAdapter(PImagePublishActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.onCustomSubjectClick();
    }

    @Override
    public void onNameChanged(String name)
    {
        activity.onSubjectNameChanged(name);
    }
}
