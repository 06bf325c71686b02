/*
 * Posted one second after a page finishes; it tells the holder's listener that the page has
 * loaded, unless the holder has been destroyed since or has no listener.
 */
package com.valrabex.bt.fragment.topic.detail;

class TopicDetailUIWebDelayedTask implements Runnable
{
              final TopicDetailUIWebViewClient owner;

              TopicDetailUIWebDelayedTask(TopicDetailUIWebViewClient __owner)
              {
                            owner = __owner;
              }

              @Override
              public void run()
              {
                            if (owner.owner.listener != null && !owner.owner.destroyed)
                            {
                                          owner.owner.listener.onPageLoaded();
                            }
              }
}
