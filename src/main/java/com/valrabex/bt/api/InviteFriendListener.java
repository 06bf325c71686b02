package com.valrabex.bt.api;

import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.List;

/**
 * Callbacks of an {@link InviteFriendTask}: the start, then the grouped friends or a failure.
 */
public interface InviteFriendListener {

    void onStart();

    void onSuccess(List<InviteFriendPkg> result);

    void onFailure();
}
