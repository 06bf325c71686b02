/*
 * One object plays both roles. onItemClick reacts to the chosen action-sheet text, and for delete
 * it passes itself as the HTTP callback, so the comment and position captured at creation are used
 * when the answer arrives. Reply records the comment on the fragment and opens the publish screen,
 * while copy and report go to the fragment's clipboard helper or to ReportAct. On a successful
 * delete the row at that position is removed, and the product's comment count drops by one but not
 * below zero.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.lib.http.HttpCallback;

/**
 * The comment menu of the older product page (reply, copy, report, delete), and the answer of its
 * delete request.
 */
class CommentMenuCallback extends HttpCallback implements ActionSheetItemListener {

    final ProductInfoFra fragment;
    final ProductComment comment;
    final ChoiceDialog dialog;
    final int position;

    CommentMenuCallback(ProductInfoFra fragment, ProductComment comment, ChoiceDialog dialog, int position) {
        super(Result.class);
        this.fragment = fragment;
        this.comment = comment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onItemClick(int index, String text, View view) {
        // Items are matched by their shown text, so a label that matches no branch only closes the
        // dialog.
        if ("回复".equals(text)) {
            fragment.onUmengEvent("click_ReplyComment");
            fragment.replyToComment = comment;
            ProductCommentPublishAct.start(fragment.getActivity(), fragment.product.getId(), comment, 1);
        } else if ("复制".equals(text)) {
            fragment.onUmengEvent("click_CopyComment");
            fragment.copyToClipboard(comment.getConent());
        } else if ("举报".equals(text)) {
            fragment.onUmengEvent("click_ReportComment");
            ReportAct.startReportForType(fragment.getActivity(), comment.getId(), 1);
        } else if ("删除".equals(text)) {
            // Request code 3, with this same object receiving onTaskResult or onTaskFailed.
            fragment.executeHttpTask(3, ProductApi.deleteComment(comment.getId()), this);
            fragment.onUmengEvent("click_DeleteComment");
        }
        // Every item closes the dialog, including one whose text matches no branch.
        dialog.dismiss();
    }

    @Override
    public void onTaskFailed(int errorNo, String errMsg) {
        ToastUtils.showMessage("删除失败");
    }

    @Override
    public void onTaskResult(Object o) {
        if (((Result) o).isSucess()) {
            ToastUtils.showMessage("删除成功");
            fragment.productAdapter.getData().remove(position);
            fragment.productAdapter.notifyDataSetChanged();
            fragment.product.setIscomments(false);
            // The count is stored as a string, and one that can't be parsed counts as 0. For
            // example, "5" becomes "4", while "0" or "abc" becomes "0".
            int count = NumberUtils.parseInt(fragment.product.getComments(), 0);
            fragment.product.setComments((count - 1 >= 0 ? count - 1 : 0) + "");
        } else {
            ToastUtils.showMessage("删除失败");
        }
    }
}
