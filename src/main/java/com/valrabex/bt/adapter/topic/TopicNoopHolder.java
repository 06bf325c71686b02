/*
 * Holder for the gift-end row; it inflates the item_acts_gift_end layout and neither looks up nor
 * binds any view, so the row is static.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseHolder;
import com.valrabex.bt.LayoutIds;

final class TopicNoopHolder extends BaseHolder {

    final TopicArticleActsAdapter owner;

    TopicNoopHolder(TopicArticleActsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_acts_gift_end;
    }

    @Override
    public void initViews(View root) {

    }

    @Override
    public void bindData() {

    }
}
