/*
 * Item click handler for the liked-users list. It reads the Author at the clicked position from
 * the fragment's like adapter and opens that user's personal page.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.community.Author;

/** 喜欢用户列表项点击监听. */
class AuthorClickListener implements ItemClickListener {
    final TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment;

    AuthorClickListener(TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The cast requires the adapter to hold Author items; any other item type throws
        // ClassCastException here.
        final Author author = (Author) fragment.likeAdapter.getItem(position);
        switch (view.getId()) {
            default:
                break;
        }
        PersonalAct.start(fragment.getActivity(), author.getUser_id());
    }
}
