/*
 * Shows a CMore "more" row in PersonalPostsAdapter and makes the whole row clickable. Taps are
 * reported to the adapter as item clicks at this row's position.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.common.holder.MoreHolder;
import com.valrabex.bt.bean.common.CMore;

public class PostsMoreHolder extends MoreHolder implements View.OnClickListener
{
    final PersonalPostsAdapter adapter;

    public PostsMoreHolder(PersonalPostsAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void initViews(View view)
    {
        // Runs the base setup first, then listens for taps on the whole row view.
        super.initViews(view);
        view.setOnClickListener(this);
    }

    @Override
    public void bindData()
    {
        // The cast relies on the adapter building this holder only for CMore items.
        bindMore((CMore) adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        adapter.dispatchItemClick(position, view);
    }
}
