package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * A price row of the brand product header: opens that channel's shop page.
 */
class BrandBuyChannelListener implements ItemClickListener {

    final BrandProductDetailActFra fragment;

    BrandBuyChannelListener(BrandProductDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        fragment.openBuyChannel(position, false);
    }
}
