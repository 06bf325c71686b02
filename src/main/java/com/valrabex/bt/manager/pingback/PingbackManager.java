/*
 * Queues pingbacks in memory and uploads them in batches of at most ten, with no more than one
 * HttpTask running at a time. Adding a pingback starts an upload only once ten are pending. A
 * Handler timer that re-arms itself every minute flushes whatever is pending, up to ten. On
 * success the upload callback removes the sent entries from the front of pendingPingbacks, so the
 * queue must keep its order between upload and callback; on failure they stay queued for a later
 * attempt. The singleton starts the timer when it is created, and releaseInstance stops the timer
 * and drops queued events.
 */
package com.valrabex.bt.manager.pingback;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.user.SystemApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Pingback Manager
 * 
 */
public class PingbackManager {
    private final int batchSize = 10;
    /**
     * One minute: 1 × 60 × 1000 = 60000 ms.
     */
    private final int timerIntervalMillis = 1 * 60 * 1000;
    private final int timerMessageId = 1;
    
    /**
     * Arms the first timer tick; handleMessage schedules every later tick.
     */
    private PingbackManager() {
        handler.sendEmptyMessageDelayed(timerMessageId, timerIntervalMillis);
    }

    /// 单例
    private static PingbackManager instance;

    /**
     * Created on the first call, with no locking.
     */
    public static PingbackManager getInstance() {
        if (instance == null)
            instance = new PingbackManager();
        return instance;
    }

    /**
     * Stops the old instance's timer and empties its queue before dropping the reference; an
     * upload task that is already executing is left to finish.
     */
    public static void releaseInstance()
    {
        if (instance != null)
        {
            instance.cancelTimerAndClear();
        }
        
        instance = null;
    }
    
    /**
     * 添加pingback
     */
    public void addPingback(final Pingback pingback)
    {
        if(pingback != null)
        {
            pendingPingbacks.add(pingback);
            // Passing false uploads only if at least batchSize events are waiting and no upload is
            // running.
            postPingbacks(false);
        }
    }
    /// handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == timerMessageId) {
                // Removing before re-posting keeps exactly one pending tick, even if another timer
                // message was already queued.
                handler.removeMessages(timerMessageId);
                handler.sendEmptyMessageDelayed(timerMessageId, timerIntervalMillis);
                postPingbacks(true);
            }
        }
    };

    /// private
    
    final String getTag()
    {
        return getClass().getSimpleName();
    }
    
    private void cancelTimerAndClear()
    {
        handler.removeMessages(timerMessageId);
        pendingPingbacks.clear();
    }
    
    
    private boolean isUploading()
    {
        // A finished task leaves uploadTask set but returns false here, which allows the next
        // batch to start.
        return uploadTask != null && uploadTask.isRunning(); 
    }
    
    

    private HttpTask buildUploadTask(List<Pingback> pingbacks) {
        // A null or empty batch yields no task, and postPingbacks checks for that before
        // executing.
        if (CollectionUtils.isEmpty(pingbacks)) {
            return null;
        }

        if (LogUtils.isDebug()) {
            LogUtils.debug(getTag(), getTag() + " upload task data = " + JSON.toJSONString(pingbacks));
        }

        HttpTask atask = new HttpTask();
        // The whole batch is sent as one JSON array string.
        atask.setHttpParams(SystemApi.uploadPingback(JSON.toJSONString(pingbacks)));
        // The callback keeps this list so that, on success, it knows how many entries to drop from
        // the front of the queue.
        atask.setListener(new PingbackUploadCallback(this, String.class, pingbacks));
        return atask;
    }
    //添加批量提交
    /**
     * 提交pingback, 只有在达到批大小的时候提交，或者fromTimer为true时提交
     * 
     * @param fromTimer
     *        是否是定时触发
     */
    private void postPingbacks(boolean fromTimer) {
        if (LogUtils.isDebug()) {
            LogUtils.debug(getTag(), getTag() + " post pingback size=" + pendingPingbacks.size() + ", from timer=" + fromTimer);
        }
        
        if (!isUploading())
        {
            // Example: a timer tick with 3 pending gives postCount = min(10, 3) = 3; with 25
            // pending it gives 10, leaving 15 for later adds or ticks.
            int postCount = batchSize;
            if (fromTimer)
            {
                postCount = (batchSize > pendingPingbacks.size()) ?  pendingPingbacks.size() :  batchSize;
            }
            else if (pendingPingbacks.size() < batchSize)
            {
                // Non-timer calls wait until a full batch of ten has built up.
                return;
            }

            // The ArrayList copy fixes the batch, so adds made during the upload do not change
            // what was sent.
            uploadTask = buildUploadTask(new ArrayList<Pingback>(CollectionUtils.subList(pendingPingbacks, 0, postCount)));

            if (uploadTask != null) {
                uploadTask.execute();
            }
        }
        
    }
    
    
    /**
     * Package-visible because PingbackUploadCallback reassigns it after a successful upload.
     */
    List<Pingback> pendingPingbacks = new ArrayList<Pingback>();
    private HttpTask uploadTask;
}
