/*
 * Handles the answer to RegisterAct's verification code request. A failure shows the server's
 * message, or "获取验证码失败" when it is empty. A success starts the countdown on the send-code button.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.JsonCallback;

/**
 * 获取验证码 on the register screen: success starts the countdown.
 */
class SendCodeCallback extends JsonCallback
{
    final RegisterAct activity;

    SendCodeCallback(RegisterAct activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
        ToastUtils.showMessage(StringUtils.isEmpty(msg) ? "获取验证码失败" : msg);
    }

    @Override
    public void onTaskResult(Object obj)
    {
        activity.sendCodeButton.startCountDown();
    }
}
