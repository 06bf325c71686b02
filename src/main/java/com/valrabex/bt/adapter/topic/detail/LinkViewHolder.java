/*
 * Binds one link block of an article to the layout ArticleLinkHolder supplies, using the item at
 * this holder's position in the owning content adapter. Taps are forwarded to that adapter with
 * the tapped view.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.article.holder.ArticleLinkHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;

/**
 * Viewholder-文章内容显示
 */
public class LinkViewHolder extends ArticleLinkHolder implements View.OnClickListener {

    final TopicDetailContentAdapter owner;

    public LinkViewHolder(TopicDetailContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        // The content adapter maps ArticleContentLink items to this holder, so the cast expects
        // that type.
        ArticleContentLink item = (ArticleContentLink) owner.getItem(position);
        bindLink(item);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
