/*
 * Click listener for one image in a three-per-row post grid. On tap it passes the post captured at
 * bind time to the adapter's PostDetailListener, if one is set.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.post.PostDetail;

class PostDetailClickHandler implements View.OnClickListener
{
    final PostDetailTripleRowHolder holder;
    final PostDetail post;

    PostDetailClickHandler(PostDetailTripleRowHolder holder, PostDetail post)
    {
        this.holder = holder;
        this.post = post;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The listener is read at click time, so a call to setListener after binding still takes
        // effect.
        if (holder.adapter.listener != null)
        {
            holder.adapter.listener.onPostSelected(post);
        }
    }
}
