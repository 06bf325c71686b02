package com.valrabex.bt.observer.community.follow;

/**
 * Tells the main screen that the user's follow list changed.
 */
public class FollowEvent {

    private final boolean followChanged;

    public FollowEvent(boolean followChanged) {
        this.followChanged = followChanged;
    }

    public boolean isFollowChanged() {
        return followChanged;
    }
}
