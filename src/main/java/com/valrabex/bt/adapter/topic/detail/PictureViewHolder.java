/*
 * Binds one picture block of an article through ArticlePictureHolder, reading the
 * ArticleContentPicture at this holder's position from the owning content adapter. Taps are
 * forwarded to that adapter's dispatchItemClick with the tapped view.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.article.holder.ArticlePictureHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;

/**
 * Viewholder-文章内容显示
 */
public class PictureViewHolder extends ArticlePictureHolder {

    final TopicDetailContentAdapter owner;

    public PictureViewHolder(TopicDetailContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        ArticleContentPicture articleContentPicture = (ArticleContentPicture) owner.getItem(position);
        bindPicture(articleContentPicture);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
