/*
 * Runs from the content layout's message queue after all five image slots have reported, turns the
 * bound content into an image path and hands it to the holder's listener.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.util.LogUtils;

class ShareImageSaveTask implements Runnable
{
              final TopicDetailContentHolder owner;

              ShareImageSaveTask(TopicDetailContentHolder __owner)
              {
                            owner = __owner;
              }

              @Override
              public void run()
              {
                            String imagePath = null;
                            // The capture happens only when every completed load succeeded. A
                            // single failed image leaves the path null, while a failed capture or
                            // save yields an empty string.
                            if (owner.loadedCount == owner.successCount)
                            {
                                          imagePath = owner.captureShareImage();
                            }

                            LogUtils.debug(owner.getLogTag(), "saveShareImage = " + imagePath);
                            // The listener is called on failure too, so it must accept both a null
                            // and an empty path.
                            if (owner.listener != null)
                            {
                                          owner.listener.onShareImageSaved(imagePath);
                            }
              }
}
