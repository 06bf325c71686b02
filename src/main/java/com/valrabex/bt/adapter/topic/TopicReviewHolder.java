/*
 * Row holder for a topic showing its title, views, time and first picture, plus either a status
 * label or the stats container, chosen by its status code. initViews wires the views and makes the
 * whole row clickable. bindData fills them from the owner's topic at the current position. onClick
 * forwards the position and the row to the owner's dispatchItemClick.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

final class TopicReviewHolder extends BaseHolder implements View.OnClickListener {

    final TopicReviewAdapter owner;

    private TextView titleText;
    private View stateContainer;
    private TextView viewsText;
    private TextView timeText;
    private AsyncImageView coverImage;

    private TextView statusText;

    TopicReviewHolder(TopicReviewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_review;
    }

    @Override
    public void initViews(View root) {
        root.setOnClickListener(this);

        titleText = (TextView) root.findViewById(ViewIds.tvTitle);
        stateContainer = root.findViewById(ViewIds.vStateContainer);
        viewsText = (TextView) root.findViewById(ViewIds.tvViews);
        timeText = (TextView) root.findViewById(ViewIds.tvTime);
        coverImage = (AsyncImageView) root.findViewById(ViewIds.aivPic);
        statusText = (TextView) root.findViewById(ViewIds.tvStatus);
    }

    @Override
    public void bindData() {
        Topic item = owner.getItem(position);
        titleText.setText(item.getTitle());
        viewsText.setText(item.getViews());
        timeText.setText(item.getCreate_time_str());
        // The picture is the first in getPics, or a null URL when there is none.
        Pic pic = CollectionUtils.getAt(item.getPics(), 0);
        coverImage.loadImage(pic == null ? null : pic.getUrl());

        // Status 0 and 2 each show a fixed label in place of the stats container; any other value
        // hides the label and shows the container. Both views are set on every bind so a reused
        // row never keeps the previous topic's state.
        if (item.getStatus() == 0) {
            statusText.setText("正在审核");
            EditTextUtils.showView(statusText);
            EditTextUtils.hideView(stateContainer);
        } else if (item.getStatus() == 2) {
            statusText.setText("审核未通过");
            EditTextUtils.showView(statusText);
            EditTextUtils.hideView(stateContainer);
        } else {
            EditTextUtils.showView(stateContainer);
            EditTextUtils.hideView(statusText);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
