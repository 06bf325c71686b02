/*
 * Closes whichever dialog reports a button press; ClickTracker attaches one to each share dialog.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

final class DialogDismissListener implements DialogListener
{
    @Override
    public void onDialogButton(BaseDialog baseDialog)
    {
        baseDialog.dismiss();
    }
}
