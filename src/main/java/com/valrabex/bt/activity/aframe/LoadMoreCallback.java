/*
 * Handles the response of one next-page request started by loadMore. The page goes to
 * appendResult, which adds it to the list and advances currentPage; a failure shows the footer's
 * failure state instead. Both outcomes clear loadMoreTask, so isLoadingMore turns false.
 */
package com.valrabex.bt.activity.aframe;

import com.valrabex.lib.http.HttpFrameCallback;
import com.valrabex.lib.http.HttpFrameResult;

final class LoadMoreCallback extends HttpFrameCallback {
    final   BtHttpFrameXlvFragment fragment;

    public LoadMoreCallback(BtHttpFrameXlvFragment fragment, Class<?> modelType) {
        super(modelType);
        this.fragment = fragment;
    }

    @Override
    public void onTaskPre() {
        if (!fragment.isFinishing()) {
            fragment.onRequestStart();
        }
    }

    @Override
    public void onTaskFailed(int code, String message) {
        if (!fragment.isFinishing()) {
            fragment.onRequestError(code, message);
            fragment.listView.showLoadMoreFailed();
        }

        // Cleared even when the fragment is finishing, so the fragment no longer holds the
        // finished task.
        fragment.loadMoreTask = null;
    }

    @Override
    public void onTaskResponse(Object result) {
        onTaskJsonResult((HttpFrameResult) result);
    }

    @Override
    public void onTaskJsonResult(HttpFrameResult data) {
        // Lets the fragment see the raw response (onTaskResult, onLoadMoreDone) before the base
        // parses it.
        fragment.onResponseEnd(data);

        super.onTaskJsonResult(data);
    }

    @Override
    public void onTaskDataParsed(Object data) {
        fragment.handleTaskData(data);
    }

    @Override
    public void onTaskResult(Object data) {
        if (!fragment.isFinishing()) {
            fragment.appendResult(data);
            fragment.listView.stopLoadMore();
        }

        fragment.loadMoreTask = null;
    }
}
