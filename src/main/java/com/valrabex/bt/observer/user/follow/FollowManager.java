package com.valrabex.bt.observer.user.follow;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the group pages when the user posted to a group, so they can follow it and show the post.
 */
public class FollowManager {

    private static FollowManager instance;

    private final List<FollowListener> listeners = new ArrayList<FollowListener>();

    public static synchronized FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    public synchronized void register(FollowListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(FollowListener listener) {
        listeners.remove(listener);
    }

    /**
     * For the publisher: the user posted to the target.
     */
    public void notifyAttention(String targetId) {
        List<FollowListener> copy;
        synchronized (this) {
            copy = new ArrayList<FollowListener>(listeners);
        }
        FollowEvent event = new FollowEvent(targetId);
        for (FollowListener l : copy) {
            l.onAttentionEvent(event);
        }
    }
}
