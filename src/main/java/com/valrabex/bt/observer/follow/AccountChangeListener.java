package com.valrabex.bt.observer.follow;

/**
 * Listener of FollowManager. The screens name the callback differently; FollowManager calls
 * onFollowChanged, and each default passes the event on to the next name, so whichever one a
 * screen overrides receives it.
 */
public interface AccountChangeListener {

    default void onFollowChanged(FollowEvent event) {
        onFollowStateChanged(event);
    }

    default void onFollowStateChanged(FollowEvent event) {
        onFollowStateChange(event);
    }

    default void onFollowStateChange(FollowEvent event) {
        onAttentionChanged(event);
    }

    default void onAttentionChanged(FollowEvent event) {
    }
}
