/*
 * Binds a topic to a detailed list row with a cover, the author's avatar and name, a date and two
 * stat labels. The row, the avatar and the author name all report clicks to this holder. A
 * subclass's onClick can therefore tell author taps from row taps by view id, and these are the
 * ids TopicClickHelper routes to the author page.
 */
package com.valrabex.bt.adapter.topic.holder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.AdapterViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

public abstract class TopicDetailedHolder extends AdapterViewHolder implements View.OnClickListener {

    protected TextView titleView;
    protected AsyncImageView coverImage;
    protected AsyncImageView avatarImage;
    protected TextView authorNameView;
    protected TextView timeView;
    protected TextView firstStatView;
    protected TextView secondStatView;
    protected View footerView;

    @Override
    public int getConvertViewLayoutId() {
        return LayoutIds.item_topic_detailed;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);
        titleView = (TextView) convertView.findViewById(ViewIds.tv_title);
        coverImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_cover);
        avatarImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_avatar);
        avatarImage.setOnClickListener(this);
        avatarImage.setCircleImage(true);
        avatarImage.setDefaultImageUri("resource://" + DrawableIds.ic_default_avatar);
        authorNameView = (TextView) convertView.findViewById(ViewIds.tv_author_name);
        authorNameView.setOnClickListener(this);
        timeView = (TextView) convertView.findViewById(ViewIds.tv_date);
        firstStatView = (TextView) convertView.findViewById(ViewIds.tv_stat_first);
        secondStatView = (TextView) convertView.findViewById(ViewIds.tv_stat_second);
        footerView = convertView.findViewById(ViewIds.v_footer);
    }

    /**
     * @param showOrderTime true 显示排序时间，false 显示创建时间
     */
    public void bindTopic(boolean showOrderTime, Topic topic) {
        // topic must be non-null, since it is dereferenced with no check.
        titleView.setText(topic.getTitle());
        // The cover follows the same rule as the other topic holders: the first picture for
        // original articles, the single pic field otherwise.
        if (topic.isOriginArticleType()) {
            Pic pic = CollectionUtils.get(topic.getPics(), 0);
            coverImage.loadImage(pic == null ? null : pic.getUrl());
        } else {
            coverImage.loadImage(topic.getPic());
        }
        avatarImage.loadImage(topic.getAuthorAvatar());
        authorNameView.setText(topic.getAuthorName());
        timeView.setText(showOrderTime ? topic.getOrder_time_str() : topic.getCreate_time_str());
        // The two stat labels hold different pairs by type. Post topics show views then likes,
        // topics with the likes attribute show likes then comments, and all others show views then
        // comments. Each label is a fixed prefix followed by the count.
        if (topic.isPostType()) {
            firstStatView.setText("浏览 " + topic.getViews());
            secondStatView.setText("喜欢 " + topic.getLikes());
        } else {
            if (topic.isHasLikesAttrType()) {
                firstStatView.setText("喜欢 " + topic.getLikes());
                secondStatView.setText("评论 " + topic.getComments());
            } else {
                firstStatView.setText("浏览 " + topic.getViews());
                secondStatView.setText("评论 " + topic.getComments());
            }
        }
    }

}
