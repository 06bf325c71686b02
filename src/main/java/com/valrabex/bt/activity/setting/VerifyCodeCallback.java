/*
 * Handles the reply when checking the code for binding a phone: a true Result opens the password
 * screen for binding with the phone, the activity's current code and 1, a false one shows a
 * wrong-code toast, and a failure shows the server message or a default. The submit button is
 * reset on every path.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.JsonCallback;

/**
 * 验证验证码
 *
 */
class VerifyCodeCallback extends JsonCallback
{
    final BindPhoneAct activity;
    final String phone;

    VerifyCodeCallback(BindPhoneAct activity, Class clazz, String phone)
    {
        super(clazz);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg)
    {
        activity.submitButton.reset();
        activity.showToast(StringUtils.isEmpty(errorMsg) ? "验证失败" : errorMsg);
    }

    public void onVerifyResult(Result result)
    {
        if (result.isResult())
        {
            SetPhonePasswordAct.startBindPhonePassword(activity, phone, activity.code, 1);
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
        onVerifyResult((Result) obj);
    }
}
