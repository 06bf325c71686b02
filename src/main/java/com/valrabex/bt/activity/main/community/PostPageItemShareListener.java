package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * 晒单页面的监听器.
 */
class PostPageItemShareListener implements ItemClickListener {

    final CommunityFraPagePostFra the;

    PostPageItemShareListener(CommunityFraPagePostFra the) {
        this.the = the;
    }

    @Override
    public void onItemClick(int itemPosition, View view) {
        // Only the position is forwarded, to onCategoryClicked; the view is not used.
        the.onCategoryClicked(itemPosition);
    }
}
