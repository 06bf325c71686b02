/*
 * Dialog button handler that dismisses the OptionDialog captured at construction rather than the
 * dialog passed to onClick, so it must be built with the dialog it will close.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;
import com.valrabex.bt.dialog.OptionDialog;

class DismissLoginDialog implements DialogListener
{
    final LoginAct activity;
    final OptionDialog dialog;

    DismissLoginDialog(LoginAct activity, OptionDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(BaseDialog baseDialog)
    {
        dialog.dismiss();
    }
}
