/*
 * Binds a topic to a compact list row with a title, a cover, one count and a creation date. Click
 * handling is left to subclasses, and the whole row is the tap target. Which cover and which count
 * are shown depends on whether the topic is an original article.
 */
package com.valrabex.bt.adapter.topic.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.AdapterViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

public abstract class TopicCompactHolder extends AdapterViewHolder implements View.OnClickListener {

    protected TextView    titleView;
    protected AsyncImageView coverImage;
    protected TextView    viewsView;
    protected TextView    likesView;
    protected TextView    dateView;

    /**
     * Applied as the left and right margin of the content block; stays 0 with the no-argument
     * constructor.
     */
    private int margin;

    public TopicCompactHolder() {
    }

    public TopicCompactHolder(int margin) {
        this.margin = margin;
    }

    @Override
    public int getConvertViewLayoutId() {
        return LayoutIds.item_topic_compact;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);

        View layout = convertView.findViewById(ViewIds.ll_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        titleView = (TextView) convertView.findViewById(ViewIds.tv_title);
        coverImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_cover);
        likesView = (TextView) convertView.findViewById(ViewIds.tv_likes);
        viewsView = (TextView) convertView.findViewById(ViewIds.tv_views);
        dateView = (TextView) convertView.findViewById(ViewIds.tv_date);
    }

    public void bindTopic(Topic topic) {
        // topic must be non-null, since it is dereferenced with no check.
        titleView.setText(topic.getTitle());
        // Original articles use the first entry of their picture list as the cover and show views;
        // other topics use their single pic field and show likes. The unused count view is set
        // gone so a recycled row never shows both counts.
        if (topic.isOriginArticleType()) {
            Pic pic = CollectionUtils.get(topic.getPics(), 0);
            coverImage.loadImage(pic == null ? null : pic.getUrl());
            viewsView.setText(topic.getViews());
            EditTextUtils.show(viewsView);
            EditTextUtils.gone(likesView);
        } else {
            coverImage.loadImage(topic.getPic());
            likesView.setText(topic.getLikes());
            EditTextUtils.show(likesView);
            EditTextUtils.gone(viewsView);
        }
        dateView.setText(topic.getCreate_time_str());
    }

}
