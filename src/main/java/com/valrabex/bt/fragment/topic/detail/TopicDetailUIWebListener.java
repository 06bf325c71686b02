/*
 * Callbacks from TopicDetailUIWebHolder for page loaded and height ready.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailUIWebListener
{
              void onPageLoaded();

              void onHeightReady();
}
