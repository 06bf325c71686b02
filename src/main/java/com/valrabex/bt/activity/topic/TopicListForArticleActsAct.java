/*
 * Hosts one paged list of topics under a fixed title. Android builds the activity through the
 * no-arg constructor, which picks the campaign title and ActsTopicListFra; subclasses pass their
 * own title and list fragment through the package-private constructor. onCreate adds that fragment
 * by class name. The fragment reads its key from its arguments for every page request and starts
 * the first load once its activity exists.
 */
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
 * All articles that joined an article campaign ("actsId"); a subclass lists other articles under its own title.
 */
public class TopicListForArticleActsAct extends BtFragmentActivity {

    /**
     * Read by initTitleView; fixed for the life of the instance.
     */
    private final String title;
    private final Class<?> fragment;

    /**
     * Android creates activities through a public no-arg constructor, so the campaign title and
     * list must be fixed here.
     */
    public TopicListForArticleActsAct() {
        this("参与文章", ActsTopicListFra.class);
    }

    /**
     * Package-private, so only classes in this package, such as TopicListForBrandProductAct, can
     * choose another title and list.
     */
    TopicListForArticleActsAct(String title, Class<?> fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    /**
     * Always targets this class, so a subclass needs its own launch with its own class and extra
     * key.
     */
    public static void launch(Activity activity, String actsId) {
        Intent intent = new Intent(activity, TopicListForArticleActsAct.class);
        intent.putExtra("actsId", actsId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(fragment.getName());
    }

    /**
     * The pages of topics/article/listByActivity.
     */
    public static class ActsTopicListFra extends TopicListPhotoCoverBaseFra<List<Topic>> {

        /**
         * The response is already the list of topics, so it is passed through unchanged; a null
         * result stays null.
         */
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
            // The base class supplies page and pageSize; the campaign id is read from the
            // arguments again for every page.
            return new HttpFrameParams(TopicApi.activityArticles(getArguments().getString("actsId"), page, pageSize), Topic.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The first page is requested only once the host activity exists; no extra parameters
            // are passed.
            loadData(new Object[0]);
        }
    }
}
