/*
 * Passes taps on the like icon to the fragment's content fragment after notifying the GrowingIO
 * agent. If no content fragment is attached yet, the tap does nothing.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class LikeClickListener implements View.OnClickListener
{
    final TopicDetailLoaderFragment fragment;

    LikeClickListener(TopicDetailLoaderFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick( this, v );
        if( fragment.contentFragment != null )
        {
            fragment.contentFragment.onLikeClick();
        }
    }
}
