/*
 * Click handler for the write-comment control in the comment list. After notifying the GrowingIO
 * agent, it opens the publish screen for the fragment's post and source type. It uses the overload
 * without a comment, so the new comment answers no one.
 */
package com.valrabex.bt.activity.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.post.PostCommentListAct.PostCommentFra;

class PostCommentWriteClickListener implements View.OnClickListener
{
    final PostCommentFra fragment;

    PostCommentWriteClickListener(PostCommentFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        PostCommentPublishAct.start(fragment.getActivity(), fragment.postId, fragment.sourceType);
    }
}
