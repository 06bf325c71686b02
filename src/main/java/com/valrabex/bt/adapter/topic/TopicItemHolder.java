/*
 * Binds a topic row for TopicAdapter: title, cover image, either a likes or a views count, and a
 * date line. A tap anywhere on the row dispatches an item click to the adapter with this position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

final class TopicItemHolder extends BaseViewHolder implements View.OnClickListener {

    final TopicAdapter owner;

    protected TextView titleText;
    protected AsyncImageView picImage;
    protected TextView viewsText;
    protected TextView likesText;
    protected TextView dateText;

    TopicItemHolder(TopicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_collect;
    }

    @Override
    public void initViews(View root) {
        root.setOnClickListener(this);

        titleText = (TextView)root.findViewById(ViewIds.tvTitle);
        picImage = (AsyncImageView)root.findViewById(ViewIds.aivCover);
        viewsText = (TextView)root.findViewById(ViewIds.tvViews);
        likesText = (TextView)root.findViewById(ViewIds.tvLikes);
        dateText = (TextView)root.findViewById(ViewIds.tvTime);
    }

    @Override
    public void bindData() {
        Topic topic = owner.getItem(position);
        titleText.setText(topic.getTitle());
        // Origin-article topics take their cover from the first entry of the pics list and pass a
        // null URL when the list is empty; other types use the single pic field.
        if (topic.isOriginArticleType()) {
            Pic pic = CollectionUtils.getItem(topic.getPics(), 0);
            picImage.loadImage((pic == null ? null : pic.getUrl()));
        } else {
            picImage.loadImage((topic.getPic()));
        }
        // Only one counter shows at a time, and both visibilities are set on each bind because the
        // holder is reused across topics.
        if (topic.isHasLikesAttrType()) {
            likesText.setText(topic.getLikes());
            ViewUtils.showView(likesText);
            ViewUtils.goneView(viewsText);
        } else {
            viewsText.setText(topic.getViews());
            ViewUtils.showView(viewsText);
            ViewUtils.goneView(likesText);
        }
        // A space and a fixed suffix follow the date text; a null date would show as null through
        // string concatenation.
        dateText.setText(topic.getDatestr_lify() + " 收藏");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
