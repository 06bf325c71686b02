package com.valrabex.bt.observer.wish;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.observer.Dispatcher;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * Unlikes news pictures of the similar-wish folder and tells the registered pages once the server
 * has removed them.
 */
public class ChangeDispatcher extends Dispatcher<ChangeListener> {

    private static ChangeDispatcher instance;

    public static synchronized ChangeDispatcher getInstance() {
        if (instance == null) {
            instance = new ChangeDispatcher();
        }
        return instance;
    }

    /**
     * Unlikes the event's ids; on success the folder's count drops by the delete count and every
     * registered page gets the event.
     */
    public void notifyChange(final ChangeEvent event) {
        HttpTask task = new HttpTask();
        task.setRequest(TopicApi.batchUnlikeNewsPics(event.getProductIds()));
        task.setListener(new BanTangJsonListener<Object>(String.class) {
            @Override
            public void onTaskResult(Object result) {
                Folder folder = event.getFolder();
                if (folder != null) {
                    folder.setCount((NumberUtils.toInt(folder.getCount(), 0) - event.getDeleteCount()) + "");
                }
                for (ChangeListener l : snapshot()) {
                    l.onChange(event);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                ToastUtils.showMessage(StringUtils.isBlank(msg) ? "网络异常" : msg);
            }
        });
        task.execute();
    }
}
