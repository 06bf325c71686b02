package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * A product ticked or unticked on the move screen: the title shows the new count.
 */
class ProductCheckListener implements ItemClickListener {

    final MoveLikesProductAct$MoveLikesProductFra fra;

    ProductCheckListener(MoveLikesProductAct$MoveLikesProductFra fra) {
        this.fra = fra;
    }

    @Override
    public void onItemClick(int position, View view) {
        fra.updateSelectedCount();
    }
}
