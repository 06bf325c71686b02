/*
 * Grid row holder for ProductGridAdapter that pads the row and splits it into two
 * NewsProductHolder cells, each bound to its own product index.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseHolder;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

final class TopicPairHolder extends BaseHolder {

    final ProductGridAdapter owner;

    private NewsProductHolder leftHolder;
    private NewsProductHolder rightHolder;

    TopicPairHolder(ProductGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_news_product_pair;
    }

    @Override
    public void initViews(View root) {
        // Side padding is itemMargin plus 9dp; top and bottom padding is itemMargin.
        root.setPadding(owner.itemMargin + DensityUtils.dp2px(9), owner.itemMargin,
                owner.itemMargin + DensityUtils.dp2px(9), owner.itemMargin);
        leftHolder = new NewsProductHolder(owner, root.findViewById(ViewIds.vLeftItem));
        rightHolder = new NewsProductHolder(owner, root.findViewById(ViewIds.vRightItem));
    }

    @Override
    public void bindData() {
        // Each row shows two products
        leftHolder.bind(position * 2);
        // Row p binds items 2p and 2p + 1, e.g. row 3 shows items 6 and 7; the right cell hides
        // itself when its index has no item.
        rightHolder.bind(position * 2 + 1);
    }
}
