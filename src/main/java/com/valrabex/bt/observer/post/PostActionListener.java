package com.valrabex.bt.observer.post;

/**
 * The post lists' name for com.valrabex.bt.post.action.PostActionListener.
 */
public interface PostActionListener extends com.valrabex.bt.post.action.PostActionListener {
}
