package com.valrabex.bt.observer.topic;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.NumberUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.observer.Dispatcher;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Likes or unlikes a news picture and tells the registered pages the new state: the flag, the
 * count and the current user among the likers.
 */
public class ChangeDispatcher extends Dispatcher<ChangeListener> {

    private static ChangeDispatcher instance;

    private final Set<Object> pendingLikeIds = new HashSet<Object>();

    public static synchronized ChangeDispatcher getInstance() {
        if (instance == null) {
            instance = new ChangeDispatcher();
        }
        return instance;
    }

    /**
     * @param newsPic the picture with its like state before the tap; a liked one is unliked
     */
    public void postNewsPicLike(final TopicNewsPic newsPic) {
        final Object picId = newsPic.getId();
        synchronized (pendingLikeIds) {
            if (!pendingLikeIds.add(picId)) {
                return;
            }
        }
        final boolean wasLiked = newsPic.islike();
        HttpTask task = new HttpTask();
        task.setRequest(wasLiked ? TopicApi.unlikeNewsPic(newsPic.getId()) : TopicApi.likeNewsPic(newsPic.getId()));
        task.setListener(new BanTangJsonListener<Object>(String.class) {
            @Override
            public void onTaskResult(Object result) {
                synchronized (pendingLikeIds) {
                    pendingLikeIds.remove(picId);
                }
                newsPic.setIslike(!wasLiked);
                newsPic.setLikes(String.valueOf(Math.max(0, NumberUtils.toInt(newsPic.getLikes(), 0) + (wasLiked ? -1 : 1))));
                User me = BtApp.getUserPrefs().getUser();
                if (wasLiked) {
                    newsPic.removeLikeUser(me.getUser_id());
                } else {
                    newsPic.addLikeUser(AuthorUtils.toAuthor(me));
                }
                for (ChangeListener l : snapshot()) {
                    l.onNewsPicLikeChanged(newsPic);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                synchronized (pendingLikeIds) {
                    pendingLikeIds.remove(picId);
                }
            }
        });
        task.execute();
    }

    public void updateLikeState(TopicNewsPic newsPic) {
        postNewsPicLike(newsPic);
    }
}
