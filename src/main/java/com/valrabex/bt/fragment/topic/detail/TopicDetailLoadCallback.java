/*
 * Callback telling the listener that a topic detail load has finished.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailLoadCallback
{
    public void onLoaded();
}
