/*
 * PostOrderHolder for PostDetailAdapter. It binds the PostOrder at its position and sends every
 * tap, on the row, avatar or name, to the adapter's item-click dispatch, where the view id tells
 * them apart.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.valrabex.bt.adapter.post.order.PostOrderHolder;
import com.valrabex.bt.bean.post.PostOrder;

final class PostOrderItemHolder extends PostOrderHolder {
    final PostDetailAdapter adapter;

    PostOrderItemHolder(PostDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindData() {
        bindOrder((PostOrder) adapter.getItem(position));
    }

    @Override
    public void onClick(View view) {
        adapter.dispatchItemClick(position, view);
    }
}
