/*
 * Forwards each completion of the third product section's image load to
 * TopicDetailContentHolder.onImageLoaded, which counts it toward the five completions that start
 * the capture.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageLoadListener;

class ContentImageCallback4 extends AsyncImageLoadListener
{
              final TopicDetailContentHolder owner;

              ContentImageCallback4(TopicDetailContentHolder __owner)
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
