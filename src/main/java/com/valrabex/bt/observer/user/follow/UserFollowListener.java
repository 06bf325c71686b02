package com.valrabex.bt.observer.user.follow;

public interface UserFollowListener {

    void onUserFollowChanged(UserFollowEvent event);
}
