package com.valrabex.bt.activity.main.community;

import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.bean.main.CommunityPostPageOpResult;
import com.valrabex.lib.http.HttpResponseCallback;
import com.valrabex.lib.http.onFrameHttpResponse;

class PostPageLoadCallback extends HttpResponseCallback<CommunityPostPageOpResult> {

    private final CommunityFraPagePostFra the;
    /**
     * When true, the post list is loaded after the header request ends, whether it succeeded or
     * failed, but only while the network is available.
     */
    private final boolean autoRefresh;

    PostPageLoadCallback(CommunityFraPagePostFra the, Class responseClass, boolean autoRefresh) {
        super(responseClass);
        this.the = the;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void onResponseOKUIAfterDataBinded(CommunityPostPageOpResult callback) {
        the.headerView.bindPageData(callback);
        if (autoRefresh && NetworkUtils.isNetworkAvailable()) {
            the.loadPostList(false);
        }
    }

    @Override
    public void onResponseFailed(int failedResult, String error) {
        // The list still loads after a header failure, so the page is not left empty.
        if (autoRefresh && NetworkUtils.isNetworkAvailable()) {
            the.loadPostList(false);
        }
    }

    /**
     * Requests are dropped while one is running, auto-refresh requests included.
     */
    @Override
    public boolean isOverlap(onFrameHttpResponse response) {
        // 不允许重复请求，同时也不允许重复自动刷新
        return response != null && response.isRunning();
    }
}
