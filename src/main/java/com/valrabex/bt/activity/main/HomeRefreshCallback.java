package com.valrabex.bt.activity.main;

import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * The pull refresh of the older home (task 1): the topics are cached on the worker thread, then the
 * refresh header stops and the first topic page reloads. A failure only stops the header.
 */
class HomeRefreshCallback extends HttpTaskCallback {
    final HomeFra fragment;

    HomeRefreshCallback(HomeFra fragment, Class<?> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResultDoInBackground(Object data) {
        fragment.handleHomeResult((HomeResult) data);
    }

    @Override
    public void onTaskResult(Object data) {
        if (fragment.isFinishing()) {
            return;
        }
        fragment.scrollLayout.stopRefresh();
        fragment.pageAdapter.refreshFirstPage(fragment.viewPager);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (fragment.isFinishing()) {
            return;
        }
        fragment.scrollLayout.stopRefresh();
    }
}
