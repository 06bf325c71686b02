/*
 * Paging callback for the topic list in TopicDetailAct's pager. onResult adds the returned topic
 * ids to the pager adapter and refreshes it. It then either stops further loading or advances the
 * page number and the last-update cursor. onPageInfo records the server request time, and failures
 * are ignored.
 */
package com.valrabex.bt.activity.topic;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.topic.TopicListResult;

import java.util.List;

class TopicListCallback extends com.valrabex.lib.request.RequestCallback {
    final TopicDetailAct activity;

    TopicListCallback(TopicDetailAct activity, Class beanCls) {
        super(beanCls);
        this.activity = activity;
    }

    @Override
    public void onFail(int urlId, String jsonResponse) {
    }

    public void onTopicList(TopicListResult result) {
        // 如果返回的帖子数不足一页,则后续无更多,反之则有.
        int topicCount = CollectionUtils.size(result.getTopic());
        List topicIds = activity.collectTopicIds(result);
        activity.pagerAdapter.addTopicIds(topicIds);
        activity.pagerAdapter.notifyDataSetChanged();
        // Example: with pageSize 20, a page of 12 topics sets canLoadMore to false, while a full
        // page of 20 moves pageNum on and keeps loading allowed.
        if (topicCount < activity.pageSize) {
            activity.canLoadMore = false;
        } else {
            activity.pageNum++;
            activity.lastUpdateTimeSec = activity.findLastUpdateTime(result);
        }
    }

    @Override
    public void onPageInfo(com.valrabex.lib.request.PageInfo pageInfo) {
        super.onPageInfo(pageInfo);
        if (pageInfo != null) {
            // 更新请求时间戳.
            activity.lastRequestMillis = pageInfo.getRequestTime();
        }
    }

    @Override
    public void dispatchPageInfo(Object object) {
        onPageInfo((com.valrabex.lib.request.PageInfo) object);
    }

    @Override
    public void onResult(Object object) {
        onTopicList((TopicListResult) object);
    }
}
