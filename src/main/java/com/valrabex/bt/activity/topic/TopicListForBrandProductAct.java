package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.fragment.topic.base.TopicListPhotoCoverBaseFra;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * The articles about a brand product ("brandProductId").
 */
public class TopicListForBrandProductAct extends BtFragmentActivity {

    public static void launch(Activity activity, String brandProductId) {
        Intent intent = new Intent(activity, TopicListForBrandProductAct.class);
        intent.putExtra("brandProductId", brandProductId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("相关文章");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(BrandTopicListFra.class.getName());
    }

    /**
     * The pages of products/brandProduct/relationArticleTopicList.
     */
    public static class BrandTopicListFra extends TopicListPhotoCoverBaseFra<List<Topic>> {

        @Override
        protected List<?> toList(List<Topic> result) {
            return result;
        }

        @Override
        protected void initContentView() {
            setLoadingIconRes(DrawableIds.loading_topic_cover_list);
            super.initContentView();
        }

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            return new HttpFrameParams(TopicApi.brandArticleTopics(getArguments().getString("brandProductId"), page, pageSize), Topic.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            loadData(new Object[0]);
        }
    }
}
