package com.valrabex.bt.activity.topic.detail;

import android.view.View;

/**
 * Scroll of a topic page's header: the divider under the tabs shows once the header has scrolled
 * away.
 */
class ScrollListener implements com.rentalor.view.scrolllayout.ScrollListener {
    final TopicItemPagerFra fragment;

    ScrollListener(TopicItemPagerFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int currentY, int maxY, int dy) {
        fragment.headerDivider.setVisibility(currentY >= maxY ? View.VISIBLE : View.GONE);
    }
}
