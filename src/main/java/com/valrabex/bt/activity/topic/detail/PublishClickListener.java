package com.valrabex.bt.activity.topic.detail;

import android.view.View;

/** The floating publish button of a topic page: publish a picture to the topic. */
class PublishClickListener implements View.OnClickListener {
    final TopicItemPagerFra fragment;

    PublishClickListener(TopicItemPagerFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.publishTopic();
    }
}
