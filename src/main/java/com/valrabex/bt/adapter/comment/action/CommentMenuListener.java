/*
 * Handles a choice in the comment action sheet by matching the chosen label's text. The reply,
 * report and delete labels forward to the matching callback method when a callback is present and
 * log a stat event. The copy label puts the comment text on the clipboard and shows a toast.
 * Whatever is chosen, the dialog is dismissed afterwards.
 */
package com.valrabex.bt.adapter.comment.action;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.ClipboardUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.lib.stat.StatAgent;

final class CommentMenuListener implements ActionSheetItemListener {

    final CommentMenuCallback callback;
    final Activity activity;
    final Comment comment;
    final ChoiceDialog dialog;

    CommentMenuListener(CommentMenuCallback callback, Activity activity, Comment comment, ChoiceDialog dialog) {
        this.callback = callback;
        this.activity = activity;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, String item, View view) {
        // Labels are compared by exact text with the arrays built in CommentClickHelper.showMenu;
        // an unmatched label only dismisses the dialog.
        if ("回复".equals(item)) {
            // The callback is optional, but the stat event below is logged either way.
            if (callback != null) {
                callback.onReply();
            }
            StatAgent.onEvent(activity, "click_ReplyComment");
        } else if ("复制".equals(item)) {
            ClipboardUtils.copyText(comment.getConent());
            ToastUtils.showMessage("复制成功");
        } else if ("举报".equals(item)) {
            if (callback != null) {
                callback.onReport();
            }
            StatAgent.onEvent(activity, "click_ReportComment");
        } else if ("删除".equals(item)) {
            if (callback != null) {
                callback.onDelete();
            }
            StatAgent.onEvent(activity, "click_DeleteComment");
        } else if ("取消".equals(item)) {
        }
        // This runs for every item, the cancel label included, so each choice closes the menu.
        dialog.dismiss();
    }
}
