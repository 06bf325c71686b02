/*
 * Handles the reply to a login code request for a phone number. On failure the activity first gets
 * the chance to handle the error code for that phone through handleRegisteredPhone; only when that
 * returns false is a toast shown, with the server message or a default. Success starts the code
 * button's countdown.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.JsonCallback;

/**
 * 获取验证码
 *
 */
class LoginPhoneCallback extends JsonCallback
{
    final LoginAct activity;
    final String phone;

    LoginPhoneCallback(LoginAct activity, Class clazz, String phone)
    {
        super(clazz);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
        if (!activity.handleRegisteredPhone(code, phone))
        {
            if (!StringUtils.isEmpty(msg))
            {
                ToastUtils.showMessage(msg);
            }
            else
            {
                ToastUtils.showMessage("获取验证码失败");
            }
        }
    }

    public void onLoginDone(String result)
    {
        activity.getCodeButton.startCountDown();
    }

    @Override
    public void onTaskResult(Object obj)
    {
        onLoginDone((String) obj);
    }
}
