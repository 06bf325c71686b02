package com.valrabex.bt.message;

import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one of the logged-in user's unread counts (as UnreadMessageManager does for the current
 * main screen) and tells the registered listeners of type L when a result of type R arrives.
 */
public abstract class UnreadCountManager<L, R> {

    private final List<L> listeners = new ArrayList<L>();

    private final String path;

    private final Class<R> resultClass;

    private HttpTask task;

    protected UnreadCountManager(String path, Class<R> resultClass) {
        this.path = path;
        this.resultClass = resultClass;
    }

    /** Hands a fresh result to one listener. */
    protected abstract void tell(L listener, R result);

    public synchronized void register(L listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(L listener) {
        listeners.remove(listener);
    }

    private synchronized List<L> snapshot() {
        return new ArrayList<L>(listeners);
    }

    /**
     * A load already on its way is not started twice.
     */
    protected void load() {
        if (task != null && task.isRunning()) {
            return;
        }
        task = new HttpTask();
        task.setRequest(BaseApi.newRequest(path));
        task.setListener(new BanTangJsonListener<R>(resultClass) {
            @Override
            public void onTaskResult(R result) {
                task = null;
                for (L l : snapshot()) {
                    tell(l, result);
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
