/*
 * Loads one community topic page through two chained requests. requestTopicPage fetches page
 * operation data, and its callback passes that result to requestTopicList. The list callback pairs
 * both results into a union result for the listener. The mode drives the flow: refresh (0) reads
 * cache only, falls back to a network prefetch (1) when the cache fails, and follows a cached
 * success with a silent update (2). The callbacks compare against the literals 0–3, so these
 * constants must keep their values. Only the newest task is tracked, in currentTask.
 */
package com.valrabex.bt.activity.main.community;

import com.rentalor.http.request.BtHttpRequest;
import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.bean.main.CommunityTopicPageOpResult;
import com.valrabex.bt.bean.main.CommunityTopicPageUnionResult;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.user.TopicApi;

public class CommunityTopicLoader {

    // VARIABLE.

    private final int modeRefresh = 0;
    private final int modePrefetch = 1;
    private final int modeSilentUpdate = 2;
    private final int modeLoadMore = 3;
    private HttpTask currentTask;

    private CommunityTopicListener listener;

    /**
     * sortMode and categoryId stay 0 until their setters are called. Both are read at each
     * requestTopicList call.
     */
    private int sortMode;
    private int categoryId;

    public CommunityTopicLoader() {
    }

    // REQUEST.

    HttpTask requestTopicList(int pageIndex, int mode, CommunityTopicPageOpResult pageOpResult) {

        BtHttpRequest request = TopicApi.userTopics("", categoryId, sortMode);

        TopicListCallback callback = new TopicListCallback(this, TopicListResult.class, pageIndex, pageOpResult, mode);

        currentTask = new HttpTask();
        currentTask.setHttpRequest(request);
        currentTask.setListener(callback);
        // Refresh is served from cache only; prefetch, silent update and load-more are not limited
        // to the cache.
        currentTask.setCacheOnly(mode == modeRefresh);
        currentTask.execute();

        // The list task replaces the page task in currentTask, so cancelRequest always targets
        // whichever step of the chain is current.
        return currentTask;
    }

    void requestTopicPage(int pageIndex, int mode) {

        BtHttpRequest request = CommunityApi.postArticle("");

        TopicPageOpCallback opCallback = new TopicPageOpCallback(this, CommunityTopicPageOpResult.class, mode, pageIndex);

        currentTask = new HttpTask();
        currentTask.setHttpRequest(request);
        currentTask.setListener(opCallback);
        currentTask.setCacheOnly(mode == modeRefresh);
        currentTask.execute();
    }

    // NOTIFY.

    void notifyLoadFailed(int pageIndex, int code, String msg) {

        if (listener != null) {
            listener.onRequestFailed(pageIndex, code, msg);
        }

        // Clearing currentTask makes isRequesting return false once a result has been delivered.
        currentTask = null;
    }

    void notifyLoadSucceeded(int pageIndex, CommunityTopicPageUnionResult unionResult) {

        if (listener != null) {
            listener.onRequestSucceeded(pageIndex, unionResult);
        }

        currentTask = null;
    }

    /**
     * currentTask is left alone here because this fires when a task starts, not when it ends.
     */
    final void notifyPageUpdated(int pageIndex) {

        if (listener != null)
            listener.onItemUpdated(pageIndex);
    }

    // API.

    public void setCategoryId(int categoryId) {

        this.categoryId = categoryId;
    }

    public void setListener(CommunityTopicListener listener) {

        this.listener = listener;
    }

    public boolean isRequesting() {

        return currentTask != null && currentTask.isRunning();
    }

    public void cancelRequest() {

        // A task that is not running is not cancelled, but the reference is dropped in either
        // case.
        if (isRequesting()) {
            currentTask.cancel();
        }

        currentTask = null;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void refresh(int pageIndex) {

        cancelRequest();

        // Example: refresh(2) cancels any task, then reads page 2's operation data from cache. On
        // a cache miss with network available, the chain restarts in prefetch mode.
        requestTopicPage(pageIndex, modeRefresh);
    }

    public void reload(int pageIndex) {

        cancelRequest();

        // Reload uses load-more mode, which is not cache-only, and reports a failure straight to
        // the listener.
        requestTopicPage(pageIndex, modeLoadMore);
    }

}
