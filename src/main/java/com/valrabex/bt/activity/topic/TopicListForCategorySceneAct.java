/*
 * Shows a scene's topics in a ViewPager bound to a tab strip. onCreate reads the serialized
 * "category" extra and titles the bar from it. It then hands the pager to TopicPagerAdapter. Each
 * page is a TopicListCategoryFra built from a scene id and a latest flag, and that flag picks one
 * of two sort endpoints. Paging, loading and parsing come from ActsTopicListFra.
 */
package com.valrabex.bt.activity.topic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.http.HttpFrameParams;

/**
 * The topics of a scene ("category", a TopicListCategory) in two pages: newest and hottest.
 */
public class TopicListForCategorySceneAct extends BtFragmentActivity {

    /**
     * Set in onCreate and never null afterwards thanks to the fallback below.
     */
    TopicListCategory category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = (TopicListCategory) getIntent().getSerializableExtra("category");
        // A missing extra falls back to an empty category, so the screen still opens instead of
        // failing on getTitle.
        if (category == null) {
            category = new TopicListCategory();
        }
        addTitleMiddleTextViewWithBack(category.getTitle());
        setContentView(R.layout.act_topic_list_category_scene);
        ViewPager pager = (ViewPager) findViewById(R.id.vpContent);
        pager.setAdapter(new TopicPagerAdapter(this, this, getSupportFragmentManager()));
        ((TabStripIndicator) findViewById(R.id.tsiTab)).setViewPager(pager);
    }

    /**
     * One sort of the scene's topics: search/topic/listByScene, newest first (sort A) or hottest
     * first (sort B).
     */
    public static class TopicListCategoryFra extends TopicListForArticleActsAct.ActsTopicListFra {

        /**
         * Used when the system recreates the fragment; it then relies on the arguments the
         * framework restores.
         */
        public TopicListCategoryFra() {
        }

        /**
         * Values go into the arguments bundle rather than fields so they survive recreation
         * through the no-arg constructor.
         */
        public TopicListCategoryFra(String sceneId, boolean latest) {
            Bundle args = new Bundle();
            args.putString("sceneId", sceneId);
            args.putBoolean("latest", latest);
            setArguments(args);
        }

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            String sceneId = getArguments().getString("sceneId");
            // latest true picks sort A (newest first), false picks sort B (hottest first); both
            // take the same scene id and paging.
            return new HttpFrameParams(getArguments().getBoolean("latest") ? TopicApi.sceneTopicsSortA(sceneId, page, pageSize)
                    : TopicApi.sceneTopicsSortB(sceneId, page, pageSize), Topic.class);
        }
    }
}
