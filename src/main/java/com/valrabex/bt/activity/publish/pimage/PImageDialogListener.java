/*
 * Confirm handler that only dismisses the activity's current dialog and leaves the publish screen
 * open, unlike PImageConfirmListener, which also exits.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

class PImageDialogListener implements DialogListener
{
    final PImagePublishActivity activity;

    PImageDialogListener(PImagePublishActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onDialogConfirm(BaseDialog baseDialog)
    {
        activity.dismissDialog();
    }
}
