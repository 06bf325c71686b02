/*
 * Click handler for the join bar. It opens article publishing tied to the fragment's current
 * detail id, or to an empty id before the detail loads, and then logs a join click event.
 */
package com.valrabex.bt.fragment.topic;

import android.view.View;

import com.valrabex.bt.activity.publish.article.ArticlePublishAct;

class TopicArticleJoinClickListener implements View.OnClickListener {

    final TopicArticleActsDetailFra fragment;

    TopicArticleJoinClickListener(TopicArticleActsDetailFra fra) {
        fragment = fra;
    }

    @Override
    public void onClick(View v) {
        ArticlePublishAct.startWithActivityId(fragment.getActivity(), fragment.detail == null ? "" : fragment.detail.getId());

        fragment.trackClick("CLICK_ARTICLE_ACTIVITY_DETAIL_JOIN");
    }
}
