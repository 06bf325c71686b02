/*
 * Handles the result of one batch upload started by PingbackManager and keeps the batch it was
 * built with. Start and failure only log when debug logging is on, leaving the queue untouched so
 * a later postPingbacks call resends the same entries. On success it drops as many entries from
 * the front of the manager's queue as the batch held, keeping anything added after the batch was
 * taken.
 */
package com.valrabex.bt.manager.pingback;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtils;
import com.valrabex.lib.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class PingbackUploadCallback extends HttpCallback {
    final PingbackManager manager;
    /**
     * Only the size of this list is read.
     */
    final List uploadingPingbacks;
    
    PingbackUploadCallback(PingbackManager manager, Class clazz, List pingbacks) {
        super(clazz);
        this.manager = manager;
        this.uploadingPingbacks = pingbacks;
    }

    @Override
    public void onUploadStart() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(manager.getTag(), manager.getTag() + " upload task pre");
        }
    }

    @Override
    public void onUploadFailed(int errorCode, String message) {
        if (LogUtils.isDebug()) {
            LogUtils.debug(manager.getTag(), manager.getTag() + " upload task failed");
        }
    }

    @Override
    public void onUploadSuccess(Object data) 
    {
        // The cast matches the String.class that PingbackManager passes to the constructor.
        removeUploadedPingbacks((String) data);
    }

    /**
     * 上传成功后移除已提交的pingback
     */
    public void removeUploadedPingbacks(String data) {
        // Example: with 10 uploaded and 13 queued, entries 10 to 12 remain, so the 3 events added
        // during the upload survive.
        List remains = CollectionUtils.subList(manager.pendingPingbacks, uploadingPingbacks.size(), manager.pendingPingbacks.size());
        // A null result is treated as nothing left in the queue.
        if (remains == null)
        {
            manager.pendingPingbacks.clear();
        }
        else 
        {
            // The manager's field is reassigned, so a reference held to the old list no longer
            // reflects the queue.
            manager.pendingPingbacks = new ArrayList<Pingback>(remains);
        }
        if (LogUtils.isDebug()) {
            LogUtils.debug(manager.getTag(), manager.getTag() + " upload task success, left actions=" + manager.pendingPingbacks.size());
        }
    }
}
