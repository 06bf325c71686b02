package com.valrabex.bt.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.List;

/**
 * Hands the result an {@link InviteFriendTask} loaded on its worker thread back to the main thread.
 */
class InviteFriendHandler extends Handler {
    private final InviteFriendTask task;

    InviteFriendHandler(InviteFriendTask task) {
        super(Looper.getMainLooper());
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        task.dispatchResult((List<InviteFriendPkg>) msg.obj);
    }
}
