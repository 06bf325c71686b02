package com.valrabex.bt.manager.comment;

/**
 * The comment editor's name for com.valrabex.bt.observer.topic.CommentPublisher.
 */
public final class CommentPublisher {

    private CommentPublisher() {
    }

    public static com.valrabex.bt.observer.topic.CommentPublisher getInstance() {
        return com.valrabex.bt.observer.topic.CommentPublisher.getInstance();
    }
}
