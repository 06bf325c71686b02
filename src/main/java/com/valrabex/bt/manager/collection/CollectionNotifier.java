package com.valrabex.bt.manager.collection;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.NumberUtil;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects (likes) topics and tells the registered pages about likes and comments of a topic, so
 * that the older topic pages show the same state.
 */
public class CollectionNotifier {

    private static CollectionNotifier instance;

    private final List<CollectionObserver> observers = new ArrayList<CollectionObserver>();
    private final List<com.valrabex.bt.observer.collection.CollectionObserver> listObservers =
            new ArrayList<com.valrabex.bt.observer.collection.CollectionObserver>();

    public static synchronized CollectionNotifier getInstance() {
        if (instance == null) {
            instance = new CollectionNotifier();
        }
        return instance;
    }

    public synchronized void register(CollectionObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregister(CollectionObserver observer) {
        observers.remove(observer);
    }

    /** The product list of a topic page listens under this name. */
    public synchronized void registerObserver(com.valrabex.bt.observer.collection.CollectionObserver observer) {
        if (observer != null && !listObservers.contains(observer)) {
            listObservers.add(observer);
        }
    }

    public synchronized void unregisterObserver(com.valrabex.bt.observer.collection.CollectionObserver observer) {
        listObservers.remove(observer);
    }

    /**
     * Flips the collect state of the topic at once (count included) and tells the pages; the
     * server is asked afterwards, and a refusal flips it back.
     */
    public void toggleLike(final TopicInfo topic) {
        final boolean like = !topic.islike();
        applyLike(topic, like);
        HttpRequest request = like ? TopicApi.collectTopic(topic.getId(), topic.getTrace_id())
                : TopicApi.deleteCollectTopic(topic.getId(), topic.getTrace_id());
        HttpTask task = new HttpTask();
        task.setRequest(request);
        task.setListener(new BanTangJsonListener<Object>(String.class) {
            @Override
            public void onTaskResult(Object response) {
                if (like) {
                    for (CollectionObserver o : copyObservers()) {
                        o.onTopicAdded(topic);
                    }
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (topic.islike() == like) {
                    applyLike(topic, !like);
                }
            }
        });
        task.execute();
    }

    private void applyLike(TopicInfo topic, boolean like) {
        int likes = NumberUtil.parseInt(topic.getLikes(), 0) + (like ? 1 : -1);
        topic.setIslike(like);
        topic.setLikes(String.valueOf(Math.max(likes, 0)));
        for (CollectionObserver o : copyObservers()) {
            o.onTopicLikeChanged(topic);
        }
        for (com.valrabex.bt.observer.collection.CollectionObserver o : copyListObservers()) {
            o.onTopicLikeChanged(topic);
        }
    }

    /** A comment was published on a topic. */
    public void addComment(TopicComment comment) {
        for (CollectionObserver o : copyObservers()) {
            o.onCommentAdded(comment);
        }
        for (com.valrabex.bt.observer.collection.CollectionObserver o : copyListObservers()) {
            o.onCommentAdd(comment);
        }
    }

    /** Deletes my comment on a topic; the pages hear of it once the server has removed it. */
    public void deleteComment(final TopicComment comment) {
        HttpTask task = new HttpTask();
        task.setRequest(TopicApi.deleteTopicComment(comment.getId()));
        task.setListener(new BanTangJsonListener<Object>(String.class) {
            @Override
            public void onTaskResult(Object response) {
                for (CollectionObserver o : copyObservers()) {
                    o.onCommentRemoved(comment);
                }
                for (com.valrabex.bt.observer.collection.CollectionObserver o : copyListObservers()) {
                    o.onCommentRemove(comment);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
            }
        });
        task.execute();
    }

    private synchronized List<CollectionObserver> copyObservers() {
        return new ArrayList<CollectionObserver>(observers);
    }

    private synchronized List<com.valrabex.bt.observer.collection.CollectionObserver> copyListObservers() {
        return new ArrayList<com.valrabex.bt.observer.collection.CollectionObserver>(listObservers);
    }
}
