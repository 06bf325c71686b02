/*
 * Handles the answer to the follow-all request on the invite home page. On success it marks every
 * row of the fragment's friend adapter with attention type "1" and redraws the list. On failure it
 * shows the server's message as a toast.
 */
package com.valrabex.bt.activity.community.invite;

import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * After the follow-all request: every recommended friend shows as followed.
 */
class FollowAllCallback extends BanTangJsonListener<Object> {
    private final InviteFriendsHomeFra fragment;

    FollowAllCallback(InviteFriendsHomeFra fragment, Class<?> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Object result) {
        for (int i = 0; i < fragment.friendAdapter.getCount(); i++) {
            // Only the local rows are changed, and the answer's body is not read.
            fragment.friendAdapter.getItem(i).setAttention_type("1");
        }
        fragment.friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        fragment.showToast(msg);
    }
}
