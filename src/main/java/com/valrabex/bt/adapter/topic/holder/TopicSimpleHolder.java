/*
 * Binds a topic to a simple list row with a title, a cover, one count and a date line. Click
 * handling is left to subclasses, and the whole row is the tap target.
 */
package com.valrabex.bt.adapter.topic.holder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.AdapterViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

public abstract class TopicSimpleHolder extends AdapterViewHolder implements View.OnClickListener {

    protected TextView    titleView;
    protected AsyncImageView coverImage;
    protected TextView    viewsView;
    protected TextView    likesView;
    protected TextView    dateView;

    @Override
    public int getConvertViewLayoutId() {
        return LayoutIds.item_topic_simple;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);
        titleView = (TextView) convertView.findViewById(ViewIds.tv_title);
        coverImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_cover);
        viewsView = (TextView) convertView.findViewById(ViewIds.tv_views);
        likesView = (TextView) convertView.findViewById(ViewIds.tv_likes);
        dateView = (TextView) convertView.findViewById(ViewIds.tv_date);
    }

    public void bindTopic(Topic topic) {
        // topic must be non-null, since it is dereferenced with no check.
        titleView.setText(topic.getTitle());
        if (topic.isOriginArticleType()) {
            Pic pic = CollectionUtils.get(topic.getPics(), 0);
            coverImage.loadImage(pic == null ? null : pic.getUrl());
        } else {
            coverImage.loadImage(topic.getPic());
        }
        // Unlike TopicCompactHolder, the count here depends on the likes attribute rather than the
        // article type. It shows likes when present and views otherwise, and the other view is set
        // gone.
        if (topic.isHasLikesAttrType()) {
            likesView.setText(topic.getLikes());
            EditTextUtils.show(likesView);
            EditTextUtils.gone(viewsView);
        } else {
            viewsView.setText(topic.getViews());
            EditTextUtils.show(viewsView);
            EditTextUtils.gone(likesView);
        }
        // The date line is getDatestr_lify followed by a fixed 收藏 suffix, not the create or order
        // time that the other holders use.
        dateView.setText(topic.getDatestr_lify() + " 收藏");
    }

}
