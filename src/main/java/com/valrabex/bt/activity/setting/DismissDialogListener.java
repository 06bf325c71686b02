/*
 * Dialog button handler that only dismisses the dialog it is attached to; the stored activity is
 * not used.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

class DismissDialogListener implements DialogListener
{
    final SettingAct activity;

    DismissDialogListener(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog baseDialog)
    {
        baseDialog.dismiss();
    }
}
