/*
 * Callback from TopicDetailWebHolder, fired one second after a page finishes.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface WebLoadListener
{
    void onDelayedPageLoad();
}
