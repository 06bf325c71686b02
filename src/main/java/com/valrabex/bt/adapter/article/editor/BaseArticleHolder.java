/*
 * Base for the article editor's RecyclerView holders. The constructor calls initViews, so subclass
 * overrides run before subclass fields are assigned.
 */
package com.valrabex.bt.adapter.article.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseArticleHolder extends RecyclerView.ViewHolder {

    int position;

    public BaseArticleHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public void refresh() {}

    public void initViews(View itemView) {}
}
