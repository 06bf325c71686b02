package com.valrabex.bt.activity.topic.detail;

import android.widget.AbsListView;

/**
 * Scroll of a topic's product list: a fling stopped at the end of the list ("上拉查看用户推荐")
 * sends the topic's pager on to the users' posts.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final TopicListFra fragment;
    private boolean atEnd;

    ListScrollListener(TopicListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && atEnd && fragment.listener != null) {
            fragment.listener.scrollToNext();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && view.getChildAt(view.getChildCount() - 1) != null
                && view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight();
    }
}
