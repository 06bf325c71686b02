package com.valrabex.bt.observer.follow;

/**
 * Follow-state listener of the topic detail pages; same callbacks as AccountChangeListener.
 */
public interface FollowListener extends AccountChangeListener {
}
