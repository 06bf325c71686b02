/*
 * Dialog button handler that closes the dialog passed to it and does nothing more with the stored
 * activity.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

class DismissListener implements DialogListener
{
    final SettingAct activity;

    DismissListener(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog baseDialog)
    {
        baseDialog.dismiss();
    }
}
