/*
 * Shows a PersonalPosts item in PersonalPostsAdapter using PersonalPostsHolder's binding. Taps are
 * reported to the adapter as item clicks at this row's position.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.personal.grid.PersonalPostsHolder;
import com.valrabex.bt.bean.pesonal.PersonalPosts;

public class PostsItemHolder extends PersonalPostsHolder
{
    final PersonalPostsAdapter adapter;

    public PostsItemHolder(PersonalPostsAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindData()
    {
        // The cast relies on the adapter's type mapping sending only PersonalPosts items to this
        // holder.
        bindPosts((PersonalPosts)adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        adapter.dispatchItemClick(position, view);
    }
}
