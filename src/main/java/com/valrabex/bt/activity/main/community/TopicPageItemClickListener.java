package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.animation.OnFocusChangeListener;

/**
 * 文章页面的监听器.
 */
class TopicPageItemClickListener implements OnFocusChangeListener {

    final CommunityFraPageTopicFra the;

    TopicPageItemClickListener(CommunityFraPageTopicFra the) {
        this.the = the;
    }

    @Override
    public void onWidgetViewClick(View view) {
        // The header click is forwarded to onTabItemClick, which dispatches by view id.
        the.onTabItemClick(view);
    }
}
