/*
 * Receives CommunityTopicLoader results for one page index: failure, a combined success result, or
 * the start of a visible reload.
 */
package com.valrabex.bt.activity.main.community;

import com.valrabex.bt.bean.main.CommunityTopicPageUnionResult;

public interface CommunityTopicListener {

    void onRequestFailed(int pageIndex, int code, String errorMsg);

    void onRequestSucceeded(int pageIndex, CommunityTopicPageUnionResult unionResult);

    void onItemUpdated(int pageIndex);
}
