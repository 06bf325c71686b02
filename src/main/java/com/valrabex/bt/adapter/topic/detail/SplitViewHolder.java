/*
 * Binds one ArticleContentSplit block of an article through ArticleSplitHolder, reading it from
 * the owning content adapter at this position. Unlike the other article holders here, it defines
 * no click handler.
 */
package com.valrabex.bt.adapter.topic.detail;

import com.valrabex.bt.adapter.topic.article.holder.ArticleSplitHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;

/**
 * Viewholder-文章间隔
 */
public class SplitViewHolder extends ArticleSplitHolder {

    final TopicDetailContentAdapter owner;

    public SplitViewHolder(TopicDetailContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        ArticleContentSplit item = (ArticleContentSplit) owner.getItem(position);
        bindSplit(item);
    }
}
