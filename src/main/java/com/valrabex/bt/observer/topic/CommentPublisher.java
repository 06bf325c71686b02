package com.valrabex.bt.observer.topic;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.NumberUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Likes (collects) topics, deletes comments, and tells every registered page about likes,
 * comments and loaded topics, so that lists and detail pages show the same state.
 */
public class CommentPublisher {

    private static CommentPublisher instance;

    private final List<TopicDetailListener> listeners = new ArrayList<TopicDetailListener>();

    public static synchronized CommentPublisher getInstance() {
        if (instance == null) {
            instance = new CommentPublisher();
        }
        return instance;
    }

    public synchronized void registerListener(TopicDetailListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(TopicDetailListener listener) {
        listeners.remove(listener);
    }

    public void register(TopicDetailListener listener) {
        registerListener(listener);
    }

    public void unregister(TopicDetailListener listener) {
        unregisterListener(listener);
    }

    public void addListener(TopicDetailListener listener) {
        registerListener(listener);
    }

    public void removeListener(TopicDetailListener listener) {
        unregisterListener(listener);
    }

    private synchronized List<TopicDetailListener> copyListeners() {
        return new ArrayList<TopicDetailListener>(listeners);
    }

    /**
     * Flips the like state of the topic at once (count included) and tells the pages; the server
     * is asked afterwards, and a refusal flips it back.
     */
    public void toggleLike(final TopicDetail topic, String source) {
        final boolean like = !topic.islike();
        applyLike(topic, like);
        HttpRequest request = like ? TopicApi.collectTopic(topic.getId(), topic.getTrace_id())
                : TopicApi.deleteCollectTopic(topic.getId(), topic.getTrace_id());
        execute(request, new BanTangJsonListener<Object>(String.class) {
            @Override
            public void onTaskResult(Object response) {
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (topic.islike() == like) {
                    applyLike(topic, !like);
                }
            }
        });
    }

    private void applyLike(TopicDetail topic, boolean like) {
        int likes = NumberUtil.parseInt(topic.getLikes(), 0) + (like ? 1 : -1);
        topic.setIslike(like);
        topic.setLikes(String.valueOf(Math.max(likes, 0)));
        for (TopicDetailListener l : copyListeners()) {
            l.onTopicLikeChanged(topic);
        }
    }

    /**
     * Deletes a comment of the topic; the pages hear of it once the server has removed it.
     */
    public void deleteComment(final String topicId, final String commentId) {
        execute(TopicApi.deleteTopicComment(commentId), new BanTangJsonListener<Object>(String.class) {
            @Override
            public void onTaskResult(Object response) {
                Comment comment = new Comment();
                comment.setId(commentId);
                comment.setLocalTargetId(topicId);
                for (TopicDetailListener l : copyListeners()) {
                    l.onCommentDeleted(comment);
                    l.onCommentRemoved(comment);
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
            }
        });
    }

    /**
     * A comment was published on the topic: the pages get it as the logged-in user's comment.
     *
     * @param atUser the user replied to, or null
     */
    public void onCommentPublished(String topicId, String commentId, String content, CUser atUser) {
        Comment comment = new Comment();
        comment.setId(commentId);
        comment.setLocalTargetId(topicId);
        comment.setConent(content);
        comment.setDatestr("刚刚");
        comment.setDateline(String.valueOf(System.currentTimeMillis() / 1000));
        User user = BtApp.getInstance().getLoginUser();
        if (user != null) {
            CUser author = new CUser();
            author.setUser_id(user.getUser_id());
            author.setNickname(user.getNickname());
            author.setAvatar(user.getAvatar());
            comment.setUser(author);
            comment.setUser_id(user.getUser_id());
            comment.setNickname(user.getNickname());
            comment.setAvatar(user.getAvatar());
        }
        comment.setAt_user(atUser);
        for (TopicDetailListener l : copyListeners()) {
            l.onCommentAdded(comment);
        }
    }

    /**
     * A detail page loaded the topic: lists showing it take its counts and like state.
     */
    public void notifyTopicDetail(TopicDetail topic) {
        for (TopicDetailListener l : copyListeners()) {
            l.onTopicDetailUpdated(topic);
            l.onTopicDetailUpdate(topic);
            l.onTopicUpdated(topic);
            l.onTopicDetailChanged(topic);
        }
    }

    private static void execute(HttpRequest request, BanTangJsonListener<Object> listener) {
        HttpTask task = new HttpTask();
        task.setRequest(request);
        task.setListener(listener);
        task.execute();
    }
}
