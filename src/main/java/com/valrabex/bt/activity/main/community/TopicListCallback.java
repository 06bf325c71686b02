/*
 * Handles the second step of a page load: the topic list response. The callback carries the
 * operation result from the first step and delivers both as one union result. It also applies the
 * loader's mode rules to the outcome.
 */
package com.valrabex.bt.activity.main.community;

import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.bean.main.CommunityTopicPageOpResult;
import com.valrabex.bt.bean.main.CommunityTopicPageUnionResult;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.lib.http.HttpExceptionWrapper;
import com.valrabex.lib.http.JsonHttpCallback;

// 话题列表回调。
class TopicListCallback extends JsonHttpCallback {

    final int pageIndex;

    final int mode;

    final CommunityTopicPageOpResult opResult;

    final CommunityTopicLoader loader;

    TopicListCallback(CommunityTopicLoader loader, Class<?> clazz, int pageIndex, CommunityTopicPageOpResult opResult, int mode) {

        super(clazz);

        this.pageIndex = pageIndex;
        this.opResult = opResult;
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public void onTaskFailed(int code, String errorMsg) {

        // Example: a mode-0 cache read fails while online, so the whole chain restarts with
        // requestTopicPage in mode 1. Offline, the failure goes to the listener. Mode 2 matches no
        // branch, so a failed silent update tells the listener nothing.
        if (mode == 0) { // 全量用户刷新直接联网。
            if (NetworkUtils.isNetworkAvailable()) {
                this.loader.requestTopicPage(pageIndex, 1);
            } else {
                this.loader.notifyLoadFailed(pageIndex, code, errorMsg);
            }
        } else if (mode == 3) { // 加载更多失败，直接网络回调失败。
            this.loader.notifyLoadFailed(pageIndex, code, errorMsg);
        } else if (mode == 1) { // 预读取失败，回调网络失败。
            this.loader.notifyLoadFailed(pageIndex, code, errorMsg);
        }
    }

    public void handleTopicList(TopicListResult result) {

        // Success is delivered first; notifyLoadSucceeded clears currentTask before any follow-up
        // request replaces it.
        this.loader.notifyLoadSucceeded(pageIndex, new CommunityTopicPageUnionResult(opResult, result));

        // After a cached refresh, the page is fetched again from the network in mode 2. That
        // request's success reaches onRequestSucceeded a second time for the same page.
        if (mode == 0 && NetworkUtils.isNetworkAvailable()) { // 全量用户刷新直接联网静默更新。
            this.loader.requestTopicPage(pageIndex, 2);
        }
    }

    @Override
    public boolean onMatchCache(Object result) {

        // The cached object is cast to HttpExceptionWrapper; any other type throws
        // ClassCastException.
        return onMatchException((HttpExceptionWrapper) result);
    }

    @Override
    public boolean onMatchException(HttpExceptionWrapper exceptionWrapper) {

        // Always false in refresh mode. In other modes it is true only for a non-null wrapper that
        // reports a network error.
        return mode != 0 && exceptionWrapper != null && exceptionWrapper.isNetworkError();
    }

    @Override
    public void onTaskResult(Object result) {

        handleTopicList((TopicListResult) result);
    }
}
