package com.valrabex.bt.activity.topic.detail;

/**
 * Lets a page inside a topic's vertical pager send the pager to the page before or after it.
 */
public interface PublishListener {

    void scrollToPrevious();

    /** Sends the pager on to the page after it. */
    void scrollToNext();

    /** The post list's name for the move back to the page before (a pull on the list). */
    default void onSwitchPage() {
        scrollToPrevious();
    }
}
