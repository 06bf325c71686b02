/*
 * Runnable that focuses the comment input and shows the soft keyboard, doing nothing once the
 * activity is finishing.
 */
package com.valrabex.bt.activity.product;

/**
 * 请求焦点，弹起输入法任务。
 */
class CommentFocusTask implements Runnable {

    final ProductCommentPublishAct activity;

    CommentFocusTask(ProductCommentPublishAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.commentEdit.requestFocus();
            activity.keyboardHelper.showSoftInput(activity.commentEdit);
        }
    }
}
