/*
 * Shows one tag row of the article editor and highlights its icon when the shared adapter's focus
 * position equals this row. Clicking the icon focuses it and makes this row the focus position.
 * Clicking the label reports an item click instead.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;

public final class TagItemHolder extends BaseArticleHolder implements View.OnClickListener {

    private View icon;
    private View label;

    ArticleContentAdapter tagAdapter;

    public TagItemHolder(View itemView, ArticleContentAdapter tagAdapter) {
        super(itemView);
        this.tagAdapter = tagAdapter;
    }

    @Override
    public void refresh() {
        if (tagAdapter.getFocusPosition() == position) {
            icon.setBackgroundResource(DrawableIds.tagFocusedBackground);
        } else {
            // Resource 0 removes the background so a recycled row drops the highlight.
            icon.setBackgroundResource(0);
        }
    }

    @Override
    public void initViews(View itemView) {
        icon = itemView.findViewById(ViewIds.tagIcon);
        icon.setOnClickListener(this);
        icon.setOnFocusChangeListener(new TagFocusListener(this));
        label = itemView.findViewById(ViewIds.tagLabel);
        label.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (icon == v) {
            //set tag focus
            icon.requestFocus();
            // The refresh is requested before the new focus position is set. TagFocusListener also
            // sets the position when requestFocus gives the icon focus.
            tagAdapter.notifyDataSetChanged();
            tagAdapter.setFocusPosition(position);
        } else {
            tagAdapter.notifyItemViewClick(position, v);
        }
    }
}
