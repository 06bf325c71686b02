package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.bean.community.Author;

/**
 * Opens the profile of the user at the tapped position (as PostLikeUserClickListener does).
 */
class RecentLikeClickListener implements ItemClickListener {
    final PersonalRecentLikeListAct activity;

    RecentLikeClickListener(PersonalRecentLikeListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Author author = activity.likeAdapter.getItem(position);
        PersonalAct.start(activity, author.getUser_id());
    }
}
