/*
 * Passes each stage of a comment list request to ProductDetailActFra. The start of a request is
 * reported to the fragment. A failure reports the error and marks the load-more footer as failed.
 * A success hands the comments to the fragment and then ends the load-more state.
 */
package com.valrabex.bt.activity.product;

import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.lib.http.HttpCallback;

import java.util.List;

/**
 * 列表回调。
 */
final class CommentListCallback extends HttpCallback {

    final ProductDetailActFra fragment;

    public CommentListCallback(ProductDetailActFra fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskPre() {
        fragment.notifyRequestStart();
    }

    @Override
    public void onTaskFailed(int errorNo, String errMsg) {
        fragment.onRequestError(errorNo, errMsg);
        fragment.getListView().stopLoadMoreFailed();
    }

    public void onCommentsLoaded(List<ProductComment> comments) {
        fragment.onCommentsLoaded(comments);
        fragment.getListView().stopLoadMore();
    }

    @Override
    public void onTaskResult(Object o) {
        // The result is cast to a raw List and passed on as a list of ProductComment.
        onCommentsLoaded((List) o);
    }
}
