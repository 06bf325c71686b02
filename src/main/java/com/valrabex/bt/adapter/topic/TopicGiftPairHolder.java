/*
 * Row holder that shows two gift products side by side for TopicArticleActsAdapter. initViews
 * builds a TopicGiftProductCell for the left and right product views with a shared width and
 * margin. bindData hands each cell its product from the row's item.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseHolder;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftProductItem;
import com.valrabex.bt.core.AppConstants;

final class TopicGiftPairHolder extends BaseHolder implements AppConstants {

    final TopicArticleActsAdapter owner;

    TopicGiftPairHolder(TopicArticleActsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_acts_gift_product;
    }

    private TopicGiftProductCell leftCell;
    private TopicGiftProductCell rightCell;

    @Override
    public void initViews(View root) {
        // Each cell gets half of AppConstants.firstResolvedInt less 60dp, plus 5dp on each side;
        // e.g. 1080px at 3x density gives (1080 - 180) / 2 = 450px cells and 15px margins.
        int width = (firstResolvedInt - DensityUtils.dp2px(60)) / 2;
        int margin = DensityUtils.dp2px(5);
        leftCell = new TopicGiftProductCell(owner, root.findViewById(ViewIds.vLeftProduct), width, margin);
        rightCell = new TopicGiftProductCell(owner, root.findViewById(ViewIds.vRightProduct), width, margin);
    }

    @Override
    public void bindData() {
        // The cast holds because the adapter gives this holder only rows whose item is a
        // TopicArticleActsGiftProductItem.
        TopicArticleActsGiftProductItem item = (TopicArticleActsGiftProductItem) owner.getItem(position);
        leftCell.bind(item.getProductLeft());
        rightCell.bind(item.getProductRight());
    }
}
