package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * A channel picked in the buy dialog of a brand product: opens that channel's shop page.
 */
class PurchaseWayClickListener implements ItemClickListener {

    final BrandProductDetailActFra fragment;

    PurchaseWayClickListener(BrandProductDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        fragment.openBuyChannel(position, true);
    }
}
