/*
 * Handles a choice from the action sheet for one comment, matching on the item's text label. Reply
 * opens the publish screen, copy puts the comment text on the clipboard, report opens the report
 * screen, and delete sends a delete request. The delete reply is handled by CommentDeleteCallback,
 * which reads this listener's fragment and position to update the list. The dialog is dismissed
 * after every choice, including cancel or any label that is not matched.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

/**
 * Menu 监听器。
 */
class CommentMenuListener implements ActionSheetItemListener {

    final ProductDetailActFra fragment;
    final int position;

    final ChoiceDialog dialog;
    final ProductComment comment;

    CommentMenuListener(ProductDetailActFra fragment, ProductComment comment, ChoiceDialog dialog, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onItemClick(int index, String text, View view) {
        if ("回复".equals(text)) {
            // 回复
            fragment.onUmengEvent("click_ReplyComment");

            // Records the comment being replied to on the fragment before the publish screen is
            // opened.
            fragment.replyTarget = comment;
            // Falls back to an empty product id when the fragment has no productInfo.
            String product_id = fragment.productInfo == null ? "" : fragment.productInfo.getProductItemId();
            ProductCommentPublishAct.start(fragment.getActivity(), product_id, comment, 1);
        } else if ("复制".equals(text)) {
            // 复制
            fragment.onUmengEvent("click_CopyComment");

            String content = comment.getConent();
            fragment.copyToClipboard(content);
        } else if ("举报".equals(text)) {
            // 举报
            fragment.onUmengEvent("click_ReportComment");

            ReportAct.startReportForType(fragment.getActivity(), comment.getId(), 1);
        } else if ("删除".equals(text)) {
            // 删除
            deleteComment(comment.getId());
            // The analytics event is recorded after the request is queued, not after the delete
            // succeeds.
            fragment.onUmengEvent("click_DeleteComment");
        } else if ("取消".equals(text)) {
        }

        dialog.dismiss();
    }

    private void deleteComment(String commentId) {
        sendDeleteRequest(commentId);
    }

    private void sendDeleteRequest(String commentId) {
        // This listener is passed to the callback so that a successful delete can remove the row
        // at this position.
        fragment.executeHttpTask(3, ProductApi.deleteComment(commentId), new CommentDeleteCallback(this, Result.class));
    }
}
