/*
 * Row holder for ProductAdapter that places two ProductItemHolders side by side. It binds row
 * position p to product indexes 2p and 2p + 1, and pads the row with the owner's itemMargin on
 * every side.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class ProductPairRowHolder extends com.rentalor.adapter.BaseViewHolder {

    final ProductAdapter owner;
    private ProductItemHolder leftHolder;
    private ProductItemHolder rightHolder;

    ProductPairRowHolder(ProductAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemProductPair;
    }

    @Override
    public void initViews(View rootView) {
        rootView.setPadding(owner.itemMargin, owner.itemMargin, owner.itemMargin, owner.itemMargin);
        // Each half gets its own holder over the left or right child view of the row layout.
        leftHolder = new ProductItemHolder(owner, rootView.findViewById(ViewIds.llLeftItem));
        rightHolder = new ProductItemHolder(owner, rootView.findViewById(ViewIds.llRightItem));
    }

    @Override
    public void bindData() {
        // Example: row 2 shows products 4 and 5; with an odd count, the last row's right cell
        // finds no product and hides.
        leftHolder.bindPosition(position * 2);
        rightHolder.bindPosition(position * 2 + 1);
    }

}
