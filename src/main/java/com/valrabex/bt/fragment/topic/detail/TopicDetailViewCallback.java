/*
 * Lifecycle notices for topic detail content: visibility, attach, load and page destruction.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailViewCallback
{
    public void onContentVisible();
    public void onContentHidden();
    public void onContentAttached();
    public void onContentLoaded();
    public void onPageDestroyed();
}
