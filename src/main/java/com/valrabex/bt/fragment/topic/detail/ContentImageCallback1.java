/*
 * Forwards each completion of the cover image load to TopicDetailContentHolder.onImageLoaded,
 * which counts it toward the five completions that trigger the share capture.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageLoadListener;

class ContentImageCallback1 extends AsyncImageLoadListener
{
              final TopicDetailContentHolder owner;

              ContentImageCallback1(TopicDetailContentHolder __owner)
              {
                            owner = __owner;
              }

              @Override
              public void onLoadCompleted(String imageUrl, boolean success)
              {
                            // Only the success flag affects the counters; the URL is passed along
                            // unchanged.
                            owner.onImageLoaded(imageUrl, success);
              }
}
