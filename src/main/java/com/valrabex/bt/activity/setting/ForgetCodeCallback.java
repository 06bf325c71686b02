/*
 * Handles the reply to a password-reset code request: a failure shows the server message, or a
 * default text when it is empty, and success starts the send button's countdown, with any
 * exception from that step ignored.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.StringUtils;
import com.valrabex.lib.http.JsonCallback;

/**
 * 验证码
 *
 */
class ForgetCodeCallback extends JsonCallback
{
    final ForgetAct activity;

    ForgetCodeCallback(ForgetAct activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
        if (!StringUtils.isEmpty(msg))
        {
            activity.showToast(msg);
        }
        else
        {
            activity.showToast("获取验证码失败");
        }
    }

    public void onCodeSent(String result)
    {
        try
        {
            activity.sendCodeButton.startCountDown();
        }
        catch (Exception e) {}
    }

    @Override
    public void onTaskResult(Object obj)
    {
        onCodeSent((String) obj);
    }
}
