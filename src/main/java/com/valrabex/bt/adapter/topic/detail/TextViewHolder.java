/*
 * Binds one ArticleContentText block of an article through ArticleTextHolder, reading it from the
 * owning content adapter at this holder's position. No click handling is added.
 */
package com.valrabex.bt.adapter.topic.detail;

import com.valrabex.bt.adapter.topic.article.holder.ArticleTextHolder;
import com.valrabex.bt.bean.publish.article.ArticleContentText;

public class TextViewHolder extends ArticleTextHolder {

    final TopicDetailContentAdapter owner;

    public TextViewHolder(TopicDetailContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        ArticleContentText item = (ArticleContentText) owner.getItem(position);
        bindText(item);
    }
}
