package com.valrabex.bt.activity.setting;

import android.app.Activity;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.lib.http.JsonCallback;

/**
 * Result of setting the password (and binding the phone with it): the account learns it and the
 * screen closes; a failure shows the server's message and frees the button.
 */
class SetPhonePasswordCallback extends JsonCallback
{
    final SetPhonePasswordAct activity;

    SetPhonePasswordCallback(SetPhonePasswordAct activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String errorMsg)
    {
        activity.showToast(StringUtils.isEmpty(errorMsg) ? "设置失败" : errorMsg);
        activity.submitButton.reset();
    }

    @Override
    public void onTaskResult(Object result)
    {
        AccountManager.getInstance().notifyPhoneSet(activity.bindPhone);
        // -1 equals Activity.RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
