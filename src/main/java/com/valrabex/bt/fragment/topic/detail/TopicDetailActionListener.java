package com.valrabex.bt.fragment.topic.detail;

/**
 * Callbacks from the detail page for like, share channel and comments actions.
 */
public interface TopicDetailActionListener {
    void onLikeClick();

    void onShareChannelClick();

    void onCommentsClick();
}
