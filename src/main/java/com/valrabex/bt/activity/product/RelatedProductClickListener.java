package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * A related product under the brand product: opens its page.
 */
class RelatedProductClickListener implements ItemClickListener {

    final BrandProductDetailActFra fragment;

    RelatedProductClickListener(BrandProductDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        fragment.onLoadStart(position);
    }
}
