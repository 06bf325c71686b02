/*
 * Hosts one list fragment that shows the newest articles page by page. The nested fragment gives
 * its base class two things: the request for a page, which is TopicApi.newestTopics with the page
 * and page size, and the topic list pulled out of each TopicListResult.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.fragment.topic.base.TopicListPhotoCoverBaseFra;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * The newest articles, opened from the articles page of the community tab.
 */
public class TopicArticleNewestActivity extends BtFragmentActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TopicArticleNewestActivity.class));
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("最新文章");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(NewestTopicListFra.class.getName());
    }

    /**
     * Pages of recommend/newestTopic.
     */
    public static class NewestTopicListFra extends TopicListPhotoCoverBaseFra<TopicListResult> {

        @Override
        protected List<?> toList(TopicListResult result) {
            // A null result yields a null list rather than an exception.
            return result == null ? null : result.getTopic();
        }

        /**
         * Left empty because the fragment has no data or title of its own; the host activity
         * supplies the title.
         */
        @Override
        protected void initData() {
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
            // The loading icon is set before calling the base, so it is already in place when the
            // base sets up the content.
            setLoadingIconRes(DrawableIds.loading_topic_cover_list);
            super.initContentView();
        }

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            return new HttpFrameParams(TopicApi.newestTopics(page, pageSize), TopicListResult.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Starts the first load once the activity exists, with no extra parameters.
            loadData(new Object[0]);
        }
    }
}
