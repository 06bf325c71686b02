package com.valrabex.bt.fragment.topic.detail;

/**
 * Callbacks from the detail page for share, share channel and comments actions.
 */
public interface TopicDetailActionListener {
    void onShareClick();

    void onShareChannelClick();

    void onCommentsClick();
}
