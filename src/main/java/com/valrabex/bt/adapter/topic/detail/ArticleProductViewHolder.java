/*
 * Binds one product block of an article to the product card layout that ArticleProductHolder
 * supplies. It reads the item from the owning content adapter at the holder's current position,
 * and sends taps back to that adapter together with the tapped view.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.article.holder.ArticleProductHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;

/**
 * Viewholder-文章产品
 */
public class ArticleProductViewHolder extends ArticleProductHolder {

    final TopicDetailContentAdapter owner;

    public ArticleProductViewHolder(TopicDetailContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        // The content adapter builds this holder for positions whose item is an
        // ArticleContentProduct, so the cast expects that type.
        ArticleContentProduct item = (ArticleContentProduct) owner.getItem(position);
        bindProduct(item);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
