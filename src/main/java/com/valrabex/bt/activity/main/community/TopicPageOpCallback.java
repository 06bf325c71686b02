/*
 * Handles the first step of a page load: the page operation response. On success it starts the
 * topic list request with the same page index and mode. On failure it applies the same fallback
 * rules as the list step.
 */
package com.valrabex.bt.activity.main.community;

import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.bean.main.CommunityTopicPageOpResult;
import com.valrabex.lib.http.HttpExceptionWrapper;
import com.valrabex.lib.http.JsonHttpCallback;

// 社区page操作回调。
class TopicPageOpCallback extends JsonHttpCallback {

    final int opMode;

    final int pageIndex;

    final CommunityTopicLoader loader;

    TopicPageOpCallback(CommunityTopicLoader loader, Class<?> modelClazz, int opMode, int pageIndex) {

        super(modelClazz);

        this.pageIndex = pageIndex;
        this.loader = loader;
        this.opMode = opMode;
    }

    @Override
    public void onTaskPre() {

        // Only refresh and load-more signal onItemUpdated at task start; prefetch and silent
        // update stay silent.
        if (this.opMode == 0
                || this.opMode == 3) // 普通刷新 或 加载更多。
            this.loader.notifyPageUpdated(pageIndex);
    }

    @Override
    public void onTaskFailed(int code, String errorMsg) {

        // Mode 0 while online retries as a prefetch (mode 1); offline, it reports failure. Modes 1
        // and 3 report failure at once, and mode 2 reports nothing.
        if (opMode == 0) { // 全量用户刷新直接联网。
            if (NetworkUtils.isNetworkAvailable()) {
                this.loader.requestTopicPage(pageIndex, 1);
            } else {
                this.loader.notifyLoadFailed(pageIndex, code, errorMsg);
            }
        } else if (opMode == 3) { // 加载更多失败，直接网络回调失败。
            this.loader.notifyLoadFailed(pageIndex, code, errorMsg);
        } else if (opMode == 1) { // 预读取失败，回调网络失败。
            this.loader.notifyLoadFailed(pageIndex, code, errorMsg);
        }
    }

    public void handleOpResult(CommunityTopicPageOpResult opResult) {

        // opMode is passed on, so the list request keeps the same cache-only and failure rules.
        this.loader.requestTopicList(pageIndex, opMode, opResult);
    }

    @Override
    public boolean onMatchCache(Object result) {

        return onMatchException((HttpExceptionWrapper) result);
    }

    @Override
    public boolean onMatchException(HttpExceptionWrapper exceptionWrapper) {

        // Always false in refresh mode. In other modes it is true only for a non-null
        // network-error wrapper.
        return opMode != 0 && exceptionWrapper != null && exceptionWrapper.isNetworkError();
    }

    @Override
    public void onTaskResult(Object result) {

        handleOpResult((CommunityTopicPageOpResult) result);
    }
}
