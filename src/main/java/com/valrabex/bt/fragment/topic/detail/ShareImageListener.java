/*
 * Callbacks from TopicDetailContentHolder, fired after binding and after the capture attempt.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface ShareImageListener
{
              void onContentBound();

              void onShareImageSaved(String shareImagePath);
}
