/*
 * Handles the reply to setting a new password: success saves the returned user, leaves the phone
 * in LoginPhoneAct.presetPhone, and finishes with RESULT_OK. Failure shows the server message or a
 * default, sets result 1 and resets the submit button while the screen stays open.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.JsonCallback;

/**
 * 重置密码
 *
 */
class ResetPasswordCallback extends JsonCallback
{
    final ForgetEntryPassAct activity;
    final String phone;

    ResetPasswordCallback(ForgetEntryPassAct activity, Class clazz, String phone)
    {
        super(clazz);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onTaskFailed(int code, String errorMsg)
    {
        if (StringUtils.isEmpty(errorMsg))
        {
            activity.showToast("设置失败");
        }
        else
        {
            ToastUtils.showMessage(errorMsg);
        }
        activity.setResult(1);
        activity.submitButton.reset();
    }

    public void onUserUpdated(User user)
    {
        BtApp.getAccountPrefs().saveUser(user);
        LoginPhoneAct.presetPhone = phone;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onTaskResult(Object obj)
    {
        onUserUpdated((User) obj);
    }
}
