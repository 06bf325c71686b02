package com.valrabex.bt.observer.user.follow;

/**
 * The user joined something by posting to it, e.g. a group ("target").
 */
public class FollowEvent {

    private final String targetId;

    public FollowEvent(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
