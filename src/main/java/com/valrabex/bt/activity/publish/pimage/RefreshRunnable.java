/*
 * Wraps PImagePublishActivity.refreshViews in a Runnable so the refresh can be posted or scheduled
 * instead of called directly.
 */
package com.valrabex.bt.activity.publish.pimage;

class RefreshRunnable implements Runnable
{
    final PImagePublishActivity activity;

    RefreshRunnable(PImagePublishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshViews();
    }
}
