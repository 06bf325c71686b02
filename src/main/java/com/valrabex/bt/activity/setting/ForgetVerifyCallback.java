/*
 * Handles the reply when checking the reset code for a phone: a true Result opens the new-password
 * screen with the phone and the activity's current code, a false one shows a wrong-code toast, and
 * a failure shows the server message or a default. The submit button is reset on every path.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.JsonCallback;

/**
 * 验证
 *
 */
class ForgetVerifyCallback extends JsonCallback
{
    final ForgetAct activity;
    final String phone;

    ForgetVerifyCallback(ForgetAct activity, Class clazz, String phone)
    {
        super(clazz);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg)
    {
        activity.showToast(StringUtils.isEmpty(errorMsg) ? "验证失败" : errorMsg);
        activity.submitButton.reset();
    }

    public void onVerified(Result result)
    {
        if (result.isResult())
        {
            ForgetEntryPassAct.start(activity, 1, phone, activity.code);
        }
        else
        {
            activity.showToast("验证码错误");
        }
        activity.submitButton.reset();
    }

    @Override
    public void onTaskResult(Object obj)
    {
        onVerified((Result) obj);
    }
}
