package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * A product ticked or unticked on the liked-products page: the title shows the new count.
 */
class CheckListener implements ItemClickListener {

    final ProductLikesFragment fragment;

    CheckListener(ProductLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        fragment.updateSelectedCount();
    }
}
