/*
 * Loads the home page in two chained HTTP requests. loadHomeData fetches the home element, and its
 * HomeTaskCallback passes the result to loadTopicList. That method's TopicListTaskCallback
 * finishes the chain and reports to the HomeLoadListener. A mode number travels with each call and
 * decides whether a start is announced, whether the task cache is enabled, and what follows a
 * success or failure. Both stages store their task in the one httpTask field, so isLoading and the
 * cancel methods act on whichever stage is current, and the notify methods clear that field when a
 * chain ends.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopicListResult;
import com.valrabex.bt.bean.topic.TopicListCategory;

/**
 * 首页列表加载数据帮助类
 * Package: com.valrabex.bt.activity.main.home
 *
 */
public class HomeDataLoader {
    /**
     * The callbacks use the literal numbers 0 to 3 rather than these constants, so the values must
     * stay as they are.
     */
    private final int MODE_LOAD     = 0;        // 加载数据
    private final int MODE_RETRY    = 1;        // 重试
    private final int MODE_UPDATE   = 2;        // 更新
    private final int MODE_REFRESH  = 3;        // 刷新

    /**
     * Both are sent with every topic list request and stay 0 until their setters are called.
     */
    private int pageSize;                       // 每页显示条数
    private int pageIndex;                      // 数据的页号

    private HttpTask                httpTask;
    private HomeLoadListener        listener;

    /**
     * 加载首页列表数据
     */
    public void loadFirstPage(int id) {
        // Aborts any running stage first so two chains never share httpTask at once.
        cancelRunningTask();
        loadHomeData(id, MODE_LOAD);
    }

    /**
     * 刷新
     */
    public void refresh(int id) {
        cancelRunningTask();
        loadHomeData(id, MODE_REFRESH);
    }

    /**
     * 释放所有资源
     */
    public void release() {
        if (isLoading()) {
            httpTask.abort();
        }
        // Unlike cancelRunningTask, this also drops the reference, so isLoading reports false
        // afterwards even if abort left the task unfinished.
        httpTask = null;
    }

    /**
     * 取消当前正在进行的加载操作
     */
    public void cancelRunningTask() {
        if (isLoading()) {
            httpTask.abort();
        }
    }

    /**
     * 加载数据
     */
    void loadHomeData(int id, int mode) {
        // Package-private so the callbacks can re-enter it for retry (mode 1) and update (mode 2)
        // without cancelling anything first.
        HttpRequest request = TopicApi.mainHomeElement();
        HomeTaskCallback taskCallback = new HomeTaskCallback(HomeDataLoader.this, HomeResult.class,
                mode, id);
        httpTask = new HttpTask();
        httpTask.setRequest(request);
        httpTask.setListener(taskCallback);
        // Only load mode enables the task's cache; every other mode runs with it disabled.
        httpTask.setCacheEnabled(mode == MODE_LOAD);
        httpTask.execute();
    }

    /**
     * 加载专题列表数据
     */
    HttpTask loadTopicList(int id, int mode, HomeResult result) {
        // A missing home result is replaced by an empty one and a missing first category by an
        // empty category, so the topic list request still goes out.
        if (result == null) {
            result = new HomeResult();
        }
        TopicListCategory category = result
                .getFirstTopicListCategory() == null ? new TopicListCategory()
                : result.getFirstTopicListCategory();
        int type = BtApp.getInstance().getHomeTopicType();
        // The last request time and the two stored id strings are read per category id; the time
        // goes into the request and the strings go to the callback for merging.
        long localRequestTimeMillis = BtApp.getTopicRecPrefs().getLastRequestMillis(category.getId());
        String localTopicRecIds = BtApp.getTopicRecPrefs().getTopicRecIds(category.getId());
        String localTopicRecInsertIds = BtApp.getTopicRecPrefs().getTopicRecInsertIds(category.getId());

        if (LogUtils.isDebug()) {
            logLocalParams(category, localRequestTimeMillis, localTopicRecIds,
                    localTopicRecInsertIds);
        }

        HttpRequest request = TopicApi.mainHomeTopicList(category, type, 0L, localRequestTimeMillis, pageSize,
                pageIndex);
        TopicListTaskCallback taskCallback = new TopicListTaskCallback(this,
                HomeTopicListResult.class, result, localTopicRecIds,
                localTopicRecInsertIds, mode, category, id);
        // Overwrites httpTask with the second stage, so cancelling from now on aborts the topic
        // list request.
        httpTask = new HttpTask();
        httpTask.setRequest(request);
        httpTask.setListener(taskCallback);
        httpTask.setCacheEnabled(mode == MODE_LOAD);
        httpTask.execute();
        return httpTask;
    }

    void notifyLoadStart(int id) {
        if (listener != null) {
            listener.onLoadStart(id);
        }
    }

    void notifyLoadFailed(int id, int reason, String content) {
        if (listener != null) {
            listener.onLoadFailed(id, reason, content);
        }
        // Cleared after the listener runs, so any new request must be started after this call, or
        // its task reference would be lost.
        httpTask = null;
    }

    void notifyLoadSucceeded(int id, HomeResult result) {
        if (listener != null) {
            listener.onLoadSucceeded(id, result);
        }
        // Same ordering rule as in notifyLoadFailed; TopicListTaskCallback starts its update
        // request only after calling this.
        httpTask = null;
    }

    private void logLocalParams(TopicListCategory category, long localReqMillis,
            String localRecIds, String localRecInsertIds) {
        LogUtils.d(logTag(), "home httptask init local params:");
        LogUtils.d(logTag(), "home httptask init local params: category id = " + category.getId()
                + ", title = " + category.getTitle());
        LogUtils.d(logTag(), "home httptask init local params: last req millis = "
                + localReqMillis);
        LogUtils.d(logTag(), "home httptask init local params: topic rec ids = " + localRecIds);
        LogUtils.d(logTag(), "home httptask init local params: topic rec insert ids = "
                + localRecInsertIds);
    }

    final void logUpdatedParams(TopicListCategory category, long localReqMillis,
            String topicRecIds, String topicRecInsertIds) {
        LogUtils.d(logTag(), "home httptask update local params:");
        LogUtils.d(logTag(), "home httptask update local params: category id = "
                + category.getId() + ", title = " + category.getTitle());
        LogUtils.d(logTag(), "home httptask update local params: last req millis = "
                + localReqMillis);
        LogUtils.d(logTag(), "home httptask update local params: topic rec ids = " + topicRecIds);
        LogUtils.d(logTag(), "home httptask update local params: topic rec insert ids = "
                + topicRecInsertIds);
    }

    private String logTag() {
        // Uses the runtime class name, so a subclass logs under its own name.
        return HomeDataLoader.this.getClass().getSimpleName();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setListener(HomeLoadListener listener) {
        this.listener = listener;
    }

    // 是否正在刷新
    public boolean isLoading() {
        // A cleared reference or a task that has stopped both count as not loading.
        return httpTask != null && httpTask.isRunning();
    }
}
