/*
 * First stage of a home load: handles the home element response and passes it to
 * HomeDataLoader.loadTopicList with the same mode and position. In the background it marks shown
 * categories and reorders the result's categories. On failure it applies the mode rules for retry
 * and reporting.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.util.HomeTopicMerger;
import com.valrabex.lib.http.HttpTaskCallback;
import com.valrabex.lib.http.HttpTaskResult;

class HomeTaskCallback extends HttpTaskCallback {
    final HomeDataLoader loader;
    final int mode;
    final int position;

    HomeTaskCallback(HomeDataLoader loader, Class<?> cls, int mode, int position) {
        super(cls);
        this.loader = loader;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public void onTaskPre() {
        // A start is announced only for load (0) and refresh (3), so the retry and update requests
        // chained by the callbacks never announce a second start.
        if (mode == 0 || mode == 3)
            loader.notifyLoadStart(position);
    }

    @Override
    public boolean onTaskSaveCache(HttpTaskResult cache) {
        if (LogUtils.isDebug()) {
            LogUtils.d("hht",
                    "hht home element onTaskSaveCache mode=" + mode
                    + ", cache is success=" + (cache != null && cache.isSuccess()));
        }
        // Load mode never reports the response as cacheable; retry, update and refresh do when the
        // response succeeded.
        return mode != 0 && cache != null && cache.isSuccess();
    }

    public void saveResult(HomeResult result) {
        try {
            // Any exception from marking or reordering is swallowed, and its stack trace is
            // printed only in debug builds.
            HomeTopicMerger.markShownCategories(result, BtApp.getInstance()
                    .getShownCategories());
            HomeTopicMerger.reorderCategories(result, BtApp.getInstance().getUserInterestIds());
        } catch (Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskResultDoInBackground(Object data) {
        saveResult((HomeResult) data);
    }

    @Override
    public boolean isSaveCache(Object data) {
        return onTaskSaveCache((HttpTaskResult) data);
    }

    @Override
    public void onTaskResult(Object data) {
        handleResult((HomeResult) data);
    }

    public void handleResult(HomeResult result) {
        if (LogUtils.isDebug()) {
            LogUtils.d("hht", "hht home element onTaskResult mode=" + mode);
        }
        // The topic list request uses this result's first category, so reordering in saveResult
        // can change which category is loaded.
        loader.loadTopicList(position, mode, result);
    }

    @Override
    public void onTaskFailed(int reason, String content) {
        if (LogUtils.isDebug()) {
            LogUtils.d("hht", "hht home element onTaskFailed mode=" + mode + ", failed code=" + reason);
        }
        // A failed load retries in mode 1 when online and otherwise reports; retry and refresh
        // failures are reported, and update failures are ignored.
        if (mode == 0) {
            if (NetworkUtils.isConnected()) {
                loader.loadHomeData(position, 1);
            } else {
                loader.notifyLoadFailed(position, reason, content);
            }
        } else if (mode == 3 || mode == 1) {
            loader.notifyLoadFailed(position, reason, content);
        }
    }
}
