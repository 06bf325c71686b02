/*
 * Drives the publish screen through a comment submit request. Before the request it shows progress
 * on the submit bar and hides the keyboard. On success it returns the server result and the
 * submitted text to the caller with RESULT_OK and finishes the activity. A result whose flag is
 * false takes the same path as a network failure.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.lib.http.HttpCallback;

/**
 * 评论回调。
 */
class CommentPublishCallback extends HttpCallback {

    final String content;
    final ProductCommentPublishAct activity;

    CommentPublishCallback(ProductCommentPublishAct activity, Class clazz, String content) {
        super(clazz);
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onTaskPre() {
        activity.submitBar.showProgress();
        activity.keyboardHelper.hideSoftInput(activity.commentEdit);
    }

    @Override
    public void onTaskFailed(int errorNo, String errMsg) {
        activity.submitBar.hideProgress();
        activity.showToast(StringRes.commentPublishFailed);
    }

    /**
     * 处理评论结果。
     *
     * @param result CommentResult
     */
    public void onPublishResult(CommentResult result) {
        if (result.isResult()) {
            activity.submitBar.hideProgress();
            activity.showToast(StringRes.commentPublishSucceeded);
            activity.onUmengEvent("CLICK_COMMENT_PUBLISH_SUCCESS");

            // The activity's own launching intent is reused as the result intent, with "result"
            // and "content" extras added for the caller.
            Intent intent = activity.getIntent();
            intent.putExtra("result", result);
            intent.putExtra("content", content);
            activity.setResult(Activity.RESULT_OK, intent);
            // clearContent is set before finish(), so it is already set during the activity's
            // teardown.
            activity.clearContent = true;
            activity.finish();
        } else {
            // Hands off to onTaskFailed, which hides the progress and shows the failure toast; the
            // -1 and empty message are not read there.
            onTaskFailed(-1, "");
        }
    }

    @Override
    public void onTaskResult(Object o) {
        onPublishResult((CommentResult) o);
    }
}
