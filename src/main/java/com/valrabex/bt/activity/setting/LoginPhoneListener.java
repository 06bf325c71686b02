/*
 * Dialog button handler that opens the phone login screen preset with the stored phone, passing 12
 * as its extra argument; the dialog itself is not dismissed here.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

class LoginPhoneListener implements DialogListener
{
    final LoginAct activity;
    final String phone;

    LoginPhoneListener(LoginAct activity, String phone)
    {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(BaseDialog baseDialog)
    {
        LoginPhoneAct.startWithPhone(activity, phone, 12);
    }
}
