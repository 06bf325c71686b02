/*
 * Handles the reply to a praise toggle request for one comment. Only a successful result changes
 * anything: it flips the comment's is_praise flag, swaps the praise icon in the row view, and
 * adjusts the stored and shown praise count by one. A network failure shows a toast and leaves
 * everything unchanged.
 */
package com.valrabex.bt.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.http.TaskResponse;

/**
 * 赞操作请求回调。
 */
class CommentPraiseCallback extends HttpCallback {

    final ProductComment comment;
    final View view;
    final BtHttpFrameXlvFragment fragment;

    CommentPraiseCallback(BtHttpFrameXlvFragment fragment, Class clazz, ProductComment comment, View view) {
        super(clazz);
        this.fragment = fragment;
        this.comment = comment;
        this.view = view;
    }

    @Override
    public void onTaskFailed(int errorNo, String errMsg) {
        ToastUtils.showMessage("失败");
    }

    /**
     * 请求成功回调。
     *
     * @param result Result
     */
    public void onPraiseResult(Result result) {
        if (result.isSucess()) {
            int value;
            // The direction comes from the state before the toggle: a praised comment loses one
            // and gets the normal icon, while an unpraised one gains one and gets the selected
            // icon.
            if (comment.is_praise()) {
                value = -1;
                ((ImageView) view.findViewById(ViewIds.commentPraiseIcon)).setImageResource(DrawableIds.praiseNormal);
                comment.setIs_praise(false);
            } else {
                value = 1;
                comment.setIs_praise(true);
                ((ImageView) view.findViewById(ViewIds.commentPraiseIcon)).setImageResource(DrawableIds.praiseSelected);
            }

            // The stored count is parsed with a default of 0 and adjusted, so "3" on an unpraised
            // comment becomes 4. The new value is written back to both the bean and the count
            // text.
            int praiseNum = NumberUtils.parseInt(comment.getPraise(), 0) + value;
            comment.setPraise(praiseNum + "");
            ((TextView) view.findViewById(ViewIds.commentPraiseCount)).setText(praiseNum + "");
        }
    }

    @Override
    public void onTaskResponse(TaskResponse result) {
        // Only delegates to HttpCallback; results still arrive through onTaskResult.
        super.onTaskResponse(result);
    }

    @Override
    public void onTaskResult(Object o) {
        onPraiseResult((Result) o);
    }
}
