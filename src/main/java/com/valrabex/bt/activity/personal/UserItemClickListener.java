/*
 * Routes a tap in a user-list row by the id of the tapped view: the follow button goes to
 * FollowManager to follow or unfollow, and any other view opens that user's profile.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.observer.follow.FollowManager;

/** A row of BaseUserListFra's list: the follow button follows/unfollows, the rest opens the user. */
class UserItemClickListener implements ItemClickListener {

    final BaseUserListAct$BaseUserListFra fragment;

    UserItemClickListener(BaseUserListAct$BaseUserListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The user is looked up by position before the branch, so both actions act on the CUser of
        // the same row.
        CUser user = fragment.adapter.getItem(position);
        if (view.getId() == ViewIds.followButton) {
            FollowManager.getInstance().updateFollow(user);
        } else {
            PersonalAct.start(fragment.getActivity(), user.getUser_id());
        }
    }
}
