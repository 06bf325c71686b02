package com.valrabex.bt.activity.community.group;

import com.rentalor.view.scrolllayout.ScrollListener;

/**
 * Fades the title bar in as the group header scrolls away: clear at the top, opaque once the
 * header is gone.
 */
class ScrollAlphaListener implements ScrollListener {

    final GroupDetailActFra fragment;

    ScrollAlphaListener(GroupDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int currentY, int maxY, int dy) {
        int alpha = maxY <= 0 ? 255 : Math.min(255, Math.max(0, currentY * 255 / maxY));
        fragment.infoHeader.onScrollChanged(alpha);
        fragment.titleView.setAlpha(alpha / 255f);
    }
}
