/*
 * Listener for scroll start, each scroll offset, and changes from an old offset to a new one.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailScrollListener
{
    public void onScrollStart();

    public void onScrolled(int scrollOffset);

    public void onScrollChanged(int oldScrollOffset, int newScrollOffset);
}
