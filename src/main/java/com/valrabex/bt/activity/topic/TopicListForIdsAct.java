/*
 * Lists a chosen set of topics by id under a title. It reuses ProductListAct's start helpers,
 * which take ids and a title or a link. IdsTopicListFra fetches every topic in a single request
 * keyed by "ids" and unwraps TopicListResult into its topic list. Load more is turned off, so the
 * list is one page.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.product.ProductListAct;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.fragment.topic.base.TopicListPhotoCoverBaseFra;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * A list of chosen topics ("ids", comma separated) under a title, e.g. from a banner link.
 */
public class TopicListForIdsAct extends ProductListAct {

    /**
     * ProductListAct is given the topic list fragment in place of its product list.
     */
    public TopicListForIdsAct() {
        super(IdsTopicListFra.class);
    }

    public static void start(Activity activity, String ids, String title) {
        start(activity, TopicListForIdsAct.class, ids, title);
    }

    public static void startWithUri(Activity activity, String uriString) {
        startWithUri(activity, TopicListForIdsAct.class, uriString);
    }

    /**
     * The topics of topics/topic/listByIds, all on one page.
     */
    public static class IdsTopicListFra extends TopicListPhotoCoverBaseFra<TopicListResult> {

        @Override
        protected List<?> toList(TopicListResult result) {
            // A null result yields a null list instead of failing on getTopic.
            return result == null ? null : result.getTopic();
        }

        @Override
        protected void initContentView() {
            setLoadingIconRes(DrawableIds.loading_topic_cover_list);
            super.initContentView();
            // Disabled after the base setup, because one request returns the whole set and there
            // is no next page.
            setLoadMoreEnabled(false);
        }

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            // page and pageSize are ignored; every call asks for the same full set of ids.
            return new HttpFrameParams(TopicApi.topicsByIds(getArguments().getString("ids")), TopicListResult.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The single load starts once the host activity exists.
            loadData(new Object[0]);
        }
    }
}
