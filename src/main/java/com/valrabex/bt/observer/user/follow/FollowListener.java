package com.valrabex.bt.observer.user.follow;

public interface FollowListener {

    void onAttentionEvent(FollowEvent event);
}
