/*
 * Handles the recommended-users answer for the invite home page. The answer's rec_users list
 * becomes the friend adapter's data and the list is redrawn. A failure only shows the message,
 * without touching the adapter.
 */
package com.valrabex.bt.activity.community.invite;

import com.valrabex.bt.bean.community.invite.InviteFriendRecResult;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * Fills the home page's friend list with the recommended users.
 */
class RecommendFriendsCallback extends BanTangJsonListener<InviteFriendRecResult> {
    private final InviteFriendsHomeFra fragment;

    RecommendFriendsCallback(InviteFriendsHomeFra fragment, Class<?> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(InviteFriendRecResult result) {
        // The adapter takes the rec_users list of the answer, and the list is then redrawn.
        fragment.friendAdapter.setData(result.getRec_users());
        fragment.friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        fragment.showToast(msg);
    }
}
