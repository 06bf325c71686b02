/*
 * Runs a subclass-supplied load of invite-friend packages on a new thread and reports the outcome
 * to an InviteFriendListener. start2 starts the thread and calls onStart. run hands the list, or
 * null after any throwable, to the handler as a message. dispatchResult turns that list into
 * onSuccess, or into onFailure when it is null. cancel closes the loader, removes a pending result
 * message and sets finished, which both listener paths check before calling out.
 */
package com.valrabex.bt.api;

import android.os.Handler;
import android.os.Message;

import com.rentalor.http.task.HttpTaskLoader;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.List;

public abstract class InviteFriendTask implements Runnable {
    private Handler                 handler;
    private HttpTaskLoader loader;
    private boolean                 finished;

    /**
     * The message code used both to post the result in run and to remove it in cancel; if the two
     * differed, cancel could not drop a pending result.
     */
    private final int loadType = 1 ;
    private InviteFriendListener listener;

    public InviteFriendTask() {
        handler = new InviteFriendHandler(this);
        // There is one loader per task instance, created with 15 * 1000. It is closed at the end
        // of run and again by cancel.
        loader = HttpTaskLoader.create(15 * 1000);
    }

    protected abstract List<InviteFriendPkg> loadInviteFriends(HttpTaskLoader loader);

    public void setListener(InviteFriendListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        closeLoader();
        handler.removeMessages(loadType);
        finished = true;
    }

    protected String getTaskName() {
        String taskName = getClass().getSimpleName();
        return taskName;
    }

    @Override
    public void run() {
        List<InviteFriendPkg> resultList = null;
        try {
            resultList = loadInviteFriends(loader);
        } catch (Throwable e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            closeLoader();
        }

        // The message is posted even after a failure or a cancel. cancel's removeMessages and the
        // finished check in dispatchResult are what keep the result from the listener.
        Message msg = handler.obtainMessage();
        msg.what = loadType;
        msg.obj = resultList;
        handler.sendMessage(msg);
    }

    void dispatchResult(List<InviteFriendPkg> inviteFriendList) {
        if (listener == null || finished) {
            return;
        }
        if (inviteFriendList == null) {
            listener.onFailure();
        } else {
            listener.onSuccess(inviteFriendList);
        }
    }

    private void notifyStart() {
        if (listener == null || finished) {
            return;
        }
        listener.onStart();
    }

    /**
     * onStart runs on the calling thread, and only after the worker thread has been started.
     */
    protected void start2() {
        new Thread(this).start();
        notifyStart();
    }

    private void closeLoader() {
        try {
            loader.close();
        } catch (Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        }
    }

}
