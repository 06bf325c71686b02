package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * 晒单页面的监听器.
 */
class PostPageItemLikeListener implements ItemClickListener {

    final CommunityFraPagePostFra the;

    PostPageItemLikeListener(CommunityFraPagePostFra the) {
        this.the = the;
    }

    @Override
    public void onItemClick(int itemPosition, View view) {
        // Only the position is forwarded, to onBannerClicked.
        the.onBannerClicked(itemPosition);
    }
}
