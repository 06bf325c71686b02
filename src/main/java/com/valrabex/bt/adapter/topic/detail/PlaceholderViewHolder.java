/*
 * Shows the fixed comment-title layout for TopicDetailAdapterCommentTitle rows. It keeps no views
 * and binds nothing, so every such row looks the same.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.LayoutIds;

/**
 * 评论标题
 */
final class PlaceholderViewHolder extends ExViewHolder {

    final TopicDetailBaseAdapter owner;

    PlaceholderViewHolder(TopicDetailBaseAdapter owner) {
        this.owner = owner;
    }

    /**
     * Left empty because the layout carries no per-item data.
     */
    @Override
    public void bindData() {

    }

    
    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_comment_title;
    }

    @Override
    public void initViews(View contentView) {

    }
}
