package com.valrabex.bt.observer.community.follow;

/**
 * The main screen's name for the one follow manager.
 */
public final class FollowManager {

    private FollowManager() {
    }

    public static com.valrabex.bt.observer.follow.FollowManager getInstance() {
        return com.valrabex.bt.observer.follow.FollowManager.getInstance();
    }
}
