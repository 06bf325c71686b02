/*
 * Delayed task that calls finishLoadMore on the published topics fragment, unless that fragment is
 * already finishing.
 */
package com.valrabex.bt.fragment.topic.user;

class TopicListPublishUserSelfRefresher implements Runnable
{
    final TopicListPublishUserSelfFra fragment;

    TopicListPublishUserSelfRefresher(TopicListPublishUserSelfFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void run()
    {
        if (!fragment.isFinishing()) {
            fragment.finishLoadMore();
        }
    }
}
