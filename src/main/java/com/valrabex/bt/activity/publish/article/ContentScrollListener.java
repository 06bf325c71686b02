package com.valrabex.bt.activity.publish.article;

import android.support.v7.widget.RecyclerView;

import com.valrabex.bt.ViewIds;

/**
 * When the user drags the content (the list's scroll-state tag is 4 after a touch, 5 after the
 * editor scrolled it itself), the keyboard and the toolbar above it are put away.
 */
class ContentScrollListener extends RecyclerView.OnScrollListener {

    final ArticlePublishFra fragment;

    ContentScrollListener(ArticlePublishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                && Integer.valueOf(4).equals(recyclerView.getTag(ViewIds.scrollStateTag))) {
            fragment.popupHelper.hideSoftInput(recyclerView);
            fragment.hideToolbarInset();
        }
    }
}
