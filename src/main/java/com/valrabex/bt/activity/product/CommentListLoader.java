/*
 * Loads more comments for ProductInfoFra: it flags the request start, reports a failure and puts
 * the list's load-more into its failed state, and passes the parsed list to onCommentsLoaded.
 */
package com.valrabex.bt.activity.product;

import com.valrabex.lib.http.HttpFrameCallback;

import java.util.List;

/**
 * The older product page's next comment page.
 */
final class CommentListLoader extends HttpFrameCallback {

    final ProductInfoFra fragment;

    CommentListLoader(ProductInfoFra fragment, Class clazz) {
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
        // This stops the load-more footer from staying in its loading state after a failed page.
        fragment.getListView().stopLoadMoreFailed();
    }

    @Override
    public void onTaskResult(Object o) {
        fragment.onCommentsLoaded((List) o);
    }
}
