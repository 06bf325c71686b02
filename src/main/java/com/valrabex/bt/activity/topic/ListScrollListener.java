package com.valrabex.bt.activity.topic;

import android.widget.AbsListView;

import com.rentalor.view.exlistview.ExListView;

/**
 * Scroll of a topic's article page: a fling stopped at the end of the list, where the related
 * goods footer ("上拉查看相关好物") is, sends the topic's pager on to the related products.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final TopicInfoWebTopFra fragment;
    final ExListView listView;
    private boolean atEnd;

    ListScrollListener(TopicInfoWebTopFra fragment, ExListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && atEnd && fragment.relatedFooter != null
                && fragment.detailCallback != null) {
            fragment.detailCallback.scrollToNext();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }
}
