package com.valrabex.bt.observer.user.follow;

/**
 * The user's own posts changed (one was published).
 */
public class UserFollowEvent {
}
