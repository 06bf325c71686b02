/*
 * Holder for an empty spacer row that uses the common_blank layout and has no views to look up or
 * data to bind.
 */
package com.valrabex.bt.adapter.common.holder;

import android.view.View;

import com.rentalor.adapter.ItemViewHolder;
import com.valrabex.bt.LayoutIds;

public class BlankHolder extends ItemViewHolder {

    @Override
    public int getLayoutId() {
        return LayoutIds.common_blank;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void bindView() {
    }
}
