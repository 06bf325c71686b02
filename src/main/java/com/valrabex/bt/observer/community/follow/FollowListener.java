package com.valrabex.bt.observer.community.follow;

public interface FollowListener {

    void onFollowChanged(FollowEvent event);
}
