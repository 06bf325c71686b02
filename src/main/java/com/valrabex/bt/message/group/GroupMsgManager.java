package com.valrabex.bt.message.group;

import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.bean.community.GroupMsgPkg;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the logged-in user's unread counts of the followed users' new posts and articles
 * (users/message/unreadPag, as UnreadMessageManager does for the current main screen) for the
 * older main screen's community badge.
 */
public class GroupMsgManager {

    private static GroupMsgManager instance;

    private final List<GroupMsgListener> listeners = new ArrayList<GroupMsgListener>();

    private HttpTask task;

    public static synchronized GroupMsgManager getInstance() {
        if (instance == null) {
            instance = new GroupMsgManager();
        }
        return instance;
    }

    public synchronized void register(GroupMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(GroupMsgListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<GroupMsgListener> snapshot() {
        return new ArrayList<GroupMsgListener>(listeners);
    }

    /**
     * A load already on its way is not started twice.
     */
    public void start() {
        if (task != null && task.isRunning()) {
            return;
        }
        task = new HttpTask();
        task.setRequest(BaseApi.newRequest("users/message/unreadPag"));
        task.setListener(new BanTangJsonListener<GroupMsgPkg>(GroupMsgPkg.class) {
            @Override
            public void onTaskResult(GroupMsgPkg result) {
                task = null;
                for (GroupMsgListener l : snapshot()) {
                    l.onGroupMsg(result);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                task = null;
            }
        });
        task.execute();
    }

    /**
     * Drops the load in flight, e.g. after a logout.
     */
    public void stop() {
        if (task != null) {
            task.abort();
            task = null;
        }
    }
}
