/*
 * Response handler for feedback submission: when the request starts it shows the title-bar spinner
 * and hides the keyboard, on failure it hides the spinner and shows an error toast, and on success
 * it hides the spinner, shows a success toast and closes the feedback screen.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.StringRes;
import com.valrabex.lib.http.JsonCallback;

/**
 * 提交反馈
 *
 */
class FeedbackCallback extends JsonCallback
{
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskPre()
    {
        activity.titleBar.showLoading();
        activity.keyboardHelper.hideSoftInput(activity.contentEdit);
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg)
    {
        activity.titleBar.hideLoading();
        activity.showToast(StringRes.feedback_submit_failed);
    }

    public void onSubmitSuccess(String msg)
    {
        activity.titleBar.hideLoading();
        activity.showToast(StringRes.feedback_submit_success);
        activity.finish();
    }

    @Override
    public void onTaskResult(Object obj)
    {
        // The parsed result is cast to String, so the callback must be created with a class that
        // yields one.
        onSubmitSuccess((String) obj);
    }
}
