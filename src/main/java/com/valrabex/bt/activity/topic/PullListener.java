package com.valrabex.bt.activity.topic;

/**
 * Asked by TabExListView for a refresh (a tap on its "tap to refresh" tip).
 */
public interface PullListener {
    void onPullRefresh();
}
