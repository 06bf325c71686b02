/*
 * Relays the result of a send-code HTTP request to a BindPhoneAct. On success it starts the
 * activity's send-code countdown. On failure it shows the returned message as a toast.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.StringUtils;
import com.valrabex.lib.callback.HttpTaskCallback;

/**
 * 绑定手机时发送验证码的回调.
 */
class BindPhoneCallback extends HttpTaskCallback {
    final BindPhoneAct bindPhoneAct;

    BindPhoneCallback(BindPhoneAct bindPhoneAct, Class resultClass) {
        super(resultClass);
        this.bindPhoneAct = bindPhoneAct;
    }

    @Override
    public void onTaskFailed(int transactionId, String result) {
        if (!StringUtils.isEmpty(result)) {
            bindPhoneAct.showToast(result);
        } else {
            bindPhoneAct.showToast("");
        }
    }

    public void onCodeSent(String result) {
        bindPhoneAct.sendCodeButton.startCountdown();
    }

    @Override
    public void onTaskResult(Object result) {
        // The cast works only when the task delivers a String. Any other result type throws
        // ClassCastException before the countdown starts.
        onCodeSent((String) result);
    }
}
