package com.valrabex.bt.observer.follow;

import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the logged-in user's unread counts (notices for the message tab, new articles of followed
 * users for the community tab) and hands them to the registered screens.
 */
public class UnreadMessageManager {

    private static UnreadMessageManager instance;

    private final List<UnreadMessageListener> listeners = new ArrayList<UnreadMessageListener>();

    private HttpTask pagTask;

    private HttpTask noticeTask;

    public static synchronized UnreadMessageManager getInstance() {
        if (instance == null) {
            instance = new UnreadMessageManager();
        }
        return instance;
    }

    public synchronized void addListener(UnreadMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(UnreadMessageListener listener) {
        listeners.remove(listener);
    }

    public void register(UnreadMessageListener listener) {
        addListener(listener);
    }

    public void unregister(UnreadMessageListener listener) {
        removeListener(listener);
    }

    private synchronized List<UnreadMessageListener> snapshot() {
        return new ArrayList<UnreadMessageListener>(listeners);
    }

    /**
     * A load already on its way is not started twice.
     */
    public void loadUnreadPag() {
        if (pagTask != null && pagTask.isRunning()) {
            return;
        }
        pagTask = new HttpTask();
        pagTask.setRequest(BaseApi.newRequest("users/message/unreadPag"));
        pagTask.setListener(new BanTangJsonListener<UnreadPagMsgResult>(UnreadPagMsgResult.class) {
            @Override
            public void onTaskResult(UnreadPagMsgResult result) {
                pagTask = null;
                for (UnreadMessageListener l : snapshot()) {
                    l.onUnreadPag(result);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                pagTask = null;
            }
        });
        pagTask.execute();
    }

    public void loadUnreadNotice() {
        if (noticeTask != null && noticeTask.isRunning()) {
            return;
        }
        noticeTask = new HttpTask();
        noticeTask.setRequest(BaseApi.newRequest("users/notice/unread"));
        noticeTask.setListener(new BanTangJsonListener<UnreadNoticeMsgResult>(UnreadNoticeMsgResult.class) {
            @Override
            public void onTaskResult(UnreadNoticeMsgResult result) {
                noticeTask = null;
                for (UnreadMessageListener l : snapshot()) {
                    l.onUnreadNotice(result);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                noticeTask = null;
            }
        });
        noticeTask.execute();
    }

    /**
     * Drops the loads in flight, e.g. after a logout.
     */
    public void cancelPendingTasks() {
        if (pagTask != null) {
            pagTask.abort();
            pagTask = null;
        }
        if (noticeTask != null) {
            noticeTask.abort();
            noticeTask = null;
        }
    }
}
