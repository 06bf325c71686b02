/*
 * Row holder for a topic shown as a large cover card with author avatar and name, time, a wide
 * cover picture, title, description, and view and comment counts. initViews wires the views and
 * sizes the cover once; bindData fills them from the owner's topic at the current position. The
 * row, avatar and name all send clicks to onClick, which passes the position and view to the
 * owner's dispatchItemClick, so the owner can tell a tap on the author from a tap on the row.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.AppConstants;

final class TopicCoverHolder extends BaseHolder implements View.OnClickListener {

    final TopicCoverAdapter owner;

    private AsyncImageView avatar;
    private TextView nameText;
    private TextView timeText;
    private AsyncImageView coverImage;
    private TextView titleText;
    private TextView descText;
    private TextView viewsText;
    private TextView commentsText;

    TopicCoverHolder(TopicCoverAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_cover;
    }

    @Override
    public void initViews(View root) {
        root.setOnClickListener(this);
        avatar = (AsyncImageView) root.findViewById(ViewIds.aivAvatar);
        avatar.setDefaultImageUri("resource://" + DrawableIds.ic_default_avatar);
        avatar.setCircle(true);
        avatar.setOnClickListener(this);
        nameText = (TextView) root.findViewById(ViewIds.tvAuthorName);
        nameText.setOnClickListener(this);
        timeText = (TextView) root.findViewById(ViewIds.tvTime);
        coverImage = (AsyncImageView) root.findViewById(ViewIds.aivPic);
        // The cover spans AppConstants.firstResolvedInt less 30dp, with height 0.5325 of that;
        // e.g. a 1000px width gives 532 after truncating 532.5.
        int width = AppConstants.firstResolvedInt - DensityUtils.dp2px(30);
        coverImage.getLayoutParams().width = width;
        coverImage.getLayoutParams().height = (int) (width * 0.5325f);
        titleText = (TextView) root.findViewById(ViewIds.tvTitle);
        descText = (TextView) root.findViewById(ViewIds.tvDesc);
        viewsText = (TextView) root.findViewById(ViewIds.tvViews);
        commentsText = (TextView) root.findViewById(ViewIds.tvComments);
    }

    @Override
    public void bindData() {
        // Requires a non-null Topic at this position, since its getters are called directly.
        Topic item = owner.getItem(position);
        avatar.loadImage(item.getAuthorAvatar());
        nameText.setText(item.getAuthorName());
        timeText.setText(item.getCreate_time_str());
        // A topic with its own cover uses getPic; otherwise the first picture's URL is used, or
        // null when there is none.
        if (item.hasTopicCover()) {
            coverImage.loadImage(item.getPic());
        } else {
            Pic pic = CollectionUtils.getAt(item.getPics(), 0);
            coverImage.loadImage(pic == null ? null : pic.getUrl());
        }
        titleText.setText(item.getTitle());
        descText.setText(item.getDesc());
        viewsText.setText(item.getViews());
        commentsText.setText(item.getComments());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
