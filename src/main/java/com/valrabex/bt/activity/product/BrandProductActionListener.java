package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.widget.OnWidgetViewClickListener;

/**
 * Share, like and buy on the brand product's bottom bar.
 */
class BrandProductActionListener implements OnWidgetViewClickListener {

    final BrandProductDetailActFra fragment;

    BrandProductActionListener(BrandProductDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWidgetViewClick(View v) {
        fragment.onActionClick(v);
    }
}
