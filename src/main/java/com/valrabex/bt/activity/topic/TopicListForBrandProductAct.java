/*
 * Reuses the campaign list screen with its own title and BrandTopicListFra. That fragment changes
 * only the request: it asks for the brand product's article topics under the "brandProductId" key
 * instead of "actsId". Loading, paging and parsing stay those of ActsTopicListFra.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.http.HttpFrameParams;

/**
 * The articles about a brand product ("brandProductId").
 */
public class TopicListForBrandProductAct extends TopicListForArticleActsAct {

    public static void launch(Activity activity, String brandProductId) {
        Intent intent = new Intent(activity, TopicListForBrandProductAct.class);
        intent.putExtra("brandProductId", brandProductId);
        activity.startActivity(intent);
    }

    /**
     * Public no-arg constructor so Android can create the activity, fixing title and list through
     * the parent's constructor.
     */
    public TopicListForBrandProductAct() {
        super("相关文章", BrandTopicListFra.class);
    }

    /**
     * The pages of products/brandProduct/relationArticleTopicList.
     */
    public static class BrandTopicListFra extends ActsTopicListFra {

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            // Same Topic parsing and paging as the parent; only the endpoint and key differ.
            return new HttpFrameParams(TopicApi.brandArticleTopics(getArguments().getString("brandProductId"), page, pageSize), Topic.class);
        }
    }
}
