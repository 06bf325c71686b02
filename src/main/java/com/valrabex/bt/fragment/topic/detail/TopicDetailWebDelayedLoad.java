/*
 * Runs one second after a page finishes and calls onDelayedPageLoad, unless the holder is
 * destroyed or has no listener.
 */
package com.valrabex.bt.fragment.topic.detail;

class TopicDetailWebDelayedLoad implements Runnable
{
    final TopicDetailWebViewClient owner;

    TopicDetailWebDelayedLoad(TopicDetailWebViewClient __owner)
    {
        owner = __owner;
    }

    @Override
    public void run()
    {
        if (owner.owner.listener != null && !owner.owner.destroyed)
        {
            owner.owner.listener.onDelayedPageLoad();
        }
    }
}
