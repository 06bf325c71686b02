package com.valrabex.bt.observer.follow;

import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows and unfollows users for the current user and tells the registered screens.
 * AccountChangeListener/FollowListener get the user bean with its new state at once (and again
 * with the old one if the server refuses); the main screen's community.follow.FollowListener
 * hears once the server took the change.
 */
public class FollowManager {

    private static FollowManager instance;

    private final List<Object> listeners = new ArrayList<Object>();

    public static synchronized FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    public synchronized void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void register(Object listener) {
        addListener(listener);
    }

    public void unregister(Object listener) {
        removeListener(listener);
    }

    public void registerListener(Object listener) {
        addListener(listener);
    }

    public void unregisterListener(Object listener) {
        removeListener(listener);
    }

    private static boolean isFollowing(String followType) {
        return "1".equals(followType) || "3".equals(followType);
    }

    /**
     * Follows the user if the current user does not yet, else unfollows. The new state ("1" or
     * "0") shows at once; if the server refuses, the old state comes back.
     */
    public void toggleFollow(final FollowEvent user) {
        final String oldType = user.getAttrFollowType();
        final boolean follow = !isFollowing(oldType);
        user.setAttrFollowType(follow ? "1" : "0");
        notifyUser(user);
        HttpTask task = new HttpTask();
        task.setRequest(follow ? CommunityApi.addFollow(user.getAttrUserId()) : CommunityApi.deleteFollow(user.getAttrUserId()));
        task.setListener(new BanTangJsonListener<Object>(String.class) {
            @Override
            public void onTaskResult(Object result) {
                notifyConfirmed();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                user.setAttrFollowType(oldType);
                notifyUser(user);
            }
        });
        task.execute();
    }

    public void updateFollow(FollowEvent user) {
        toggleFollow(user);
    }

    /**
     * Follows or unfollows the author of a post.
     */
    public void followPost(FollowEvent post) {
        toggleFollow(post);
    }

    private synchronized List<Object> snapshot() {
        return new ArrayList<Object>(listeners);
    }

    /**
     * Sends the user's follow state to the lists and profiles.
     */
    private void notifyUser(FollowEvent user) {
        for (Object l : snapshot()) {
            if (l instanceof AccountChangeListener) {
                ((AccountChangeListener) l).onFollowChanged(user);
            }
        }
    }

    /**
     * Tells the main screen that the server took a follow change.
     */
    private void notifyConfirmed() {
        com.valrabex.bt.observer.community.follow.FollowEvent changed =
                new com.valrabex.bt.observer.community.follow.FollowEvent(true);
        for (Object l : snapshot()) {
            if (l instanceof com.valrabex.bt.observer.community.follow.FollowListener) {
                ((com.valrabex.bt.observer.community.follow.FollowListener) l).onFollowChanged(changed);
            }
        }
    }
}
