/*
 * Forwards a product row click to the adapter's PostProductClickListener with the row's post and
 * product. It reads the listener only at click time and does nothing while the listener is null.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.animation.OnFocusChangeListener;

class ProductClickListener2 implements OnFocusChangeListener {
    final PostDetailHeaderHolder productItem;
    final PostDetailViewHolder holder;

    ProductClickListener2(PostDetailViewHolder holder, PostDetailHeaderHolder productItem) {
        this.holder = holder;
        this.productItem = productItem;
    }

    @Override
    public void onWidgetViewClick(View widget) {
        if (holder.adapter.productClickListener != null) {
            holder.adapter.productClickListener.onProductClick(widget, productItem.getPostDetail(),
                    productItem.getBrandProductDetail());
        }
    }
}
