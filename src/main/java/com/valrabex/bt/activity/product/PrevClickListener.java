package com.valrabex.bt.activity.product;

import android.view.View;

/** The left title button of the older product page: back. */
class PrevClickListener implements View.OnClickListener {

    final ProductInfoFra fragment;

    PrevClickListener(ProductInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
