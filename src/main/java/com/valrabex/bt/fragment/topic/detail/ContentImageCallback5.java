/*
 * Forwards each completion of the fourth product section's image load to
 * TopicDetailContentHolder.onImageLoaded, which counts it toward the five completions that start
 * the capture.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageLoadListener;

class ContentImageCallback5 extends AsyncImageLoadListener
{
              final TopicDetailContentHolder owner;

              ContentImageCallback5(TopicDetailContentHolder __owner)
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
