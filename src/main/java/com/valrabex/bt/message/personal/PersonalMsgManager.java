package com.valrabex.bt.message.personal;

import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the logged-in user's unread notice counts (users/notice/unread, as UnreadMessageManager
 * does for the current main screen) for the older main screen and its message tab.
 */
public class PersonalMsgManager {

    private static PersonalMsgManager instance;

    private final List<PersonalMsgListener> listeners = new ArrayList<PersonalMsgListener>();

    private HttpTask task;

    public static synchronized PersonalMsgManager getInstance() {
        if (instance == null) {
            instance = new PersonalMsgManager();
        }
        return instance;
    }

    public synchronized void register(PersonalMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(PersonalMsgListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<PersonalMsgListener> snapshot() {
        return new ArrayList<PersonalMsgListener>(listeners);
    }

    /**
     * A load already on its way is not started twice.
     */
    public void refresh() {
        if (task != null && task.isRunning()) {
            return;
        }
        task = new HttpTask();
        task.setRequest(BaseApi.newRequest("users/notice/unread"));
        task.setListener(new BanTangJsonListener<PersonalMsgPkg>(PersonalMsgPkg.class) {
            @Override
            public void onTaskResult(PersonalMsgPkg result) {
                task = null;
                for (PersonalMsgListener l : snapshot()) {
                    l.onPersonalMsg(result);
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
