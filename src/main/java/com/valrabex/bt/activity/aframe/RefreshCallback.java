/*
 * Handles the response of a first-page request started by requestPage from refresh. The page goes
 * through handleResult, which replaces the list contents or shows the empty state, and the
 * header's refresh animation stops. On success and on failure alike it tells errorCallback that
 * the refresh finished and clears refreshTask.
 */
package com.valrabex.bt.activity.aframe;

import com.valrabex.lib.http.HttpFrameCallback;
import com.valrabex.lib.http.HttpFrameResult;

final class RefreshCallback extends HttpFrameCallback {
    final   BtHttpFrameXlvFragment   fragment;

    public RefreshCallback(BtHttpFrameXlvFragment fragment, Class<?> modelType) {
        super(modelType);
        this.fragment = fragment;
    }

    @Override
    public void onTaskPre() {
        if (!fragment.isFinishing()) {
            fragment.onRefreshStart();
        }
    }

    private void notifyError() {
        if (fragment.errorCallback != null) {
            fragment.errorCallback.onRefreshFinished();
        }
    }

    @Override
    public void onTaskFailed(int errorCode, String message) {
        if (!fragment.isFinishing()) {
            fragment.onNetworkError(errorCode, message);
            fragment.listView.stopRefresh();
            // Runs on failure as well as on success, so errorCallback hears of each finished
            // refresh while the fragment is live.
            notifyError();
        }

        fragment.refreshTask = null;
    }

    @Override
    public void onTaskResponse(Object result) {
        onTaskJsonResult((HttpFrameResult)result);
    }

    @Override
    public void onTaskJsonResult(HttpFrameResult data) {
        fragment.onResponseStart(data);

        super.onTaskJsonResult(data);
    }

    @Override
    public boolean checkTaskResponse(Object dataObject) {
        return checkTaskJsonResult((HttpFrameResult) dataObject);
    }

    @Override
    public boolean checkTaskJsonResult(HttpFrameResult cJsonObject) {
        if (fragment.isFinishing()) {
            return false;
        }

        // Once a frame load (executeFrameCache or executeRefresh) has set hasRequested, the
        // fragment's handleTaskData decides; before that the base check applies.
        return fragment.hasRequested ? fragment.handleTaskData(cJsonObject) : super.checkTaskJsonResult(cJsonObject);
    }

    @Override
    public void onTaskDataParsed(Object data) {
        fragment.handleTaskData(data);
    }

    @Override
    public void onTaskCancel() {

    }

    @Override
    public void onTaskResult(Object data) {
        if (!fragment.isFinishing()) {
            fragment.handleResult(data);
            fragment.listView.stopRefresh();
            notifyError();
        }

        // Cleared even when the fragment is finishing, so isRefreshing turns false.
        fragment.refreshTask = null;
    }
}
