/*
 * Binds a TopicDetailProduct to the product card layout from ProductCardHolder, passing the owning
 * adapter's enabled flag along. Taps are forwarded to that adapter's dispatchItemClick with the
 * tapped view.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.product.card.ProductCardHolder;
import com.valrabex.bt.bean.product.TopicDetailProduct;

/**
 * 产品信息卡片
 */
final class TopicProductViewHolder extends ProductCardHolder {

    final TopicDetailProductAdapter owner;

    TopicProductViewHolder(TopicDetailProductAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        TopicDetailProduct item = (TopicDetailProduct) owner.getItem(position);
        bindTopicProduct(item, owner.isEnabled());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }

    /**
     * The adapter's enabled flag arrives here as isPinned and is passed unchanged as the second
     * argument of the inherited bindData.
     */
    private void bindTopicProduct(TopicDetailProduct item, boolean isPinned) {
        bindData(item, isPinned);
    }
}
