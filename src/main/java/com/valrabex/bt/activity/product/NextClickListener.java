package com.valrabex.bt.activity.product;

import android.view.View;

/** The right title button of the older product page: share the product. */
class NextClickListener implements View.OnClickListener {

    final ProductInfoFra fragment;

    NextClickListener(ProductInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showShareDialog();
        fragment.trackEvent("click_SingleShare");
    }
}
