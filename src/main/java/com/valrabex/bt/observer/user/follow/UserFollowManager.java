package com.valrabex.bt.observer.user.follow;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the user's post lists when the user published a post, so they reload.
 */
public class UserFollowManager {

    private static UserFollowManager instance;

    private final List<UserFollowListener> listeners = new ArrayList<UserFollowListener>();

    public static synchronized UserFollowManager getInstance() {
        if (instance == null) {
            instance = new UserFollowManager();
        }
        return instance;
    }

    public synchronized void addListener(UserFollowListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(UserFollowListener listener) {
        listeners.remove(listener);
    }

    /**
     * For the publisher: the user's posts changed.
     */
    public void notifyPostsChanged() {
        List<UserFollowListener> copy;
        synchronized (this) {
            copy = new ArrayList<UserFollowListener>(listeners);
        }
        UserFollowEvent event = new UserFollowEvent();
        for (UserFollowListener l : copy) {
            l.onUserFollowChanged(event);
        }
    }
}
