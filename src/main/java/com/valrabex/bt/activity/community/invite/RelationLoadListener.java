/*
 * Links the Weibo friend load to the fragment's request steps. onStart starts the request state.
 * onSuccess hands over the list and then finishes. onFailure only finishes, without passing any
 * result to the fragment.
 */
package com.valrabex.bt.activity.community.invite;

import com.valrabex.bt.api.InviteFriendListener;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.List;

/**
 * Shows the loaded Weibo friends in the Weibo friends page, or its failed state.
 */
class RelationLoadListener implements InviteFriendListener {
    private final InviteFriendsRelationWeiboSinaFra fragment;

    RelationLoadListener(InviteFriendsRelationWeiboSinaFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.onRequestStart();
    }

    @Override
    public void onSuccess(List<InviteFriendPkg> result) {
        // handleResult runs before onRequestFinish.
        fragment.handleResult(result);
        fragment.onRequestFinish();
    }

    @Override
    public void onFailure() {
        fragment.onRequestFinish();
    }
}
