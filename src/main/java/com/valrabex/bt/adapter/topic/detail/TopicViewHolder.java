/*
 * Shows one recommended Topic as a cover image and a title. The whole row is clickable and reports
 * taps, with its position, to the owning adapter. initViews wires the views once, and bindData
 * refreshes them for whichever Topic sits at the holder's current position.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

final class TopicViewHolder extends ExViewHolder implements View.OnClickListener {

    final TopicDetailBaseAdapter owner;

    private AsyncImageView coverView;
    private TextView titleView;

    TopicViewHolder(TopicDetailBaseAdapter owner) {
        this.owner = owner;
    }

    

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_rec_topic;
    }

    @Override
    public void initViews(View contentView) {
        // The listener sits on the row's root view, so a tap anywhere on the row reaches onClick.
        contentView.setOnClickListener(this);
        coverView = (AsyncImageView) contentView.findViewById(ViewIds.aiv_cover);
        titleView = (TextView) contentView.findViewById(ViewIds.tv_title);
    }

    @Override
    public void bindData() {
        Topic topic = (Topic) owner.getItem(position);
        titleView.setText(topic.getTitle());
        // Article-type topics take their cover from the first entry of getPics(), while other
        // topics use getPic() directly.
        if (topic.isOriginArticleType()) {
            Pic pic = CollectionUtils.getItem(topic.getPics(), 0);
            // When no first picture is available, pic is null and loadImage receives null rather
            // than a URL.
            coverView.loadImage(pic == null ? null : pic.getUrl());
        } else {
            coverView.loadImage(topic.getPic());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
