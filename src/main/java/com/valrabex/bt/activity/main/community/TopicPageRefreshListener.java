package com.valrabex.bt.activity.main.community;

/**
 * 文章刷新监听.
 */
public interface TopicPageRefreshListener{
    /**
     * 文章被请求需要刷新页面
     */
    void onRefreshRequested();
}
