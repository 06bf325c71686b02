package com.valrabex.bt.activity.topic.detail;

/**
 * Lets a page inside a topic's vertical pager send the pager back to the page before it.
 */
public interface PublishListener {

    void scrollToPrevious();

    /** The post list's name for the same move. */
    default void onSwitchPage() {
        scrollToPrevious();
    }
}
