/*
 * Handles the reply to a comment delete request sent by CommentMenuListener, reaching the fragment
 * and the row position through that listener. On success it removes the comment at that position
 * from the fragment's adapter data and refreshes the list. It also clears the product item's
 * iscomments flag and lowers its comment count. A network failure or an unsuccessful result only
 * shows a failure toast.
 */
package com.valrabex.bt.activity.product;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpCallback;

/**
 * 删除评论回调。
 */
class CommentDeleteCallback extends HttpCallback {

    final CommentMenuListener parent;

    CommentDeleteCallback(CommentMenuListener parent, Class clazz) {
        super(clazz);
        this.parent = parent;
    }

    @Override
    public void onTaskFailed(int errorNo, String errMsg) {
        ToastUtils.showMessage("删除失败");
    }

    public void onDeleteResult(Result result) {
        if (result.isSucess()) {
            ToastUtils.showMessage("删除成功");

            // A failed list removal is logged and does not stop the flag and count from being
            // updated to match the server, where deletion already succeeded.
            try {
                try {
                    parent.fragment.adapter.getData().remove(parent.position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parent.fragment.adapter.notifyDataSetChanged();

                parent.fragment.productItem.setIscomments(false);

                int commentCount = NumberUtils.parseInt(parent.fragment.productItem.getComments(), 0);
                // The count is lowered by one but never below zero: "5" becomes 4, while "0" or an
                // unparsable value stays 0.
                commentCount = commentCount - 1 >= 0 ? commentCount - 1 : 0;
                parent.fragment.productItem.setComments(commentCount + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showMessage("删除失败");
        }
    }

    @Override
    public void onTaskResult(Object o) {
        // The response object is cast to Result, the class passed to the constructor by
        // CommentMenuListener.
        onDeleteResult((Result) o);
    }
}
