/*
 * Handles a tap on the comment count after reporting it to the GrowingIO agent. The content
 * fragment moves to the comments, fixed scroll values go into the like and content helpers, and a
 * statistics event is picked by topic type.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CommentCountClickListener implements View.OnClickListener
{
    final TopicDetailLoaderFragment fragment;

    CommentCountClickListener(TopicDetailLoaderFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick( this, v );
        if( fragment.isTopicDetailMissing() || fragment.contentFragment == null )
        {
            return;
        }

        fragment.contentFragment.onCommentsClick();
        if( fragment.likeHelper != null )
        {
            fragment.likeHelper.onScrollChanged( 255 );
        }
        if( fragment.contentHelper != null )
        {
            fragment.contentHelper.onScrollChanged( 128 );
        }

        // isSCType is checked before isOriginArticleType, and a topic matching neither sends no
        // event.
        if( fragment.pageInfo.getTopicDetail().isSCType() )
        {
            fragment.trackEvent( "CLICK_TOPIC_DETAIL_COMMENT_NUMBER" );
        } else if( fragment.pageInfo.getTopicDetail().isOriginArticleType() )
        {
            fragment.trackEvent( "CLICK_ARTICLE_DETAIL_COMMENT_NUMBER" );
        }
    }
}
