/*
 * Binds a topic's products to rows and forwards clicks on their parts. getView inflates
 * item_topic_product only for a new view and attaches this adapter as listener to five parts.
 * Every bind retags those parts with the row position, so onClick reports the current row. Picture
 * URLs join the topic's product picture host with the product's first picture path; without
 * setTopicInfo the host is empty.
 */
package com.valrabex.bt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.R;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.observer.favorite.CollectEvent;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.rentalor.adapter.ExAdapter;

import java.util.List;

/**
 * The products of a topic, one row each: picture, title and description, the buy link, and the
 * like, comment and liked-by parts. A click on any of them reaches the item-view listener with the
 * clicked view.
 */
public class TopicProductAdapter extends ExAdapter<TopicInfoProduct> implements View.OnClickListener {

    /**
     * Only used for the product picture host.
     */
    private TopicInfo topicInfo;

    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    /** Takes the product's new like state into the row of the same product. */
    public void updateCollectState(CollectEvent event) {
        ProductLikeState state = event.getState();
        List<TopicInfoProduct> products = getData();
        // Without data or state nothing is changed and no redraw happens.
        if (products == null || state == null) {
            return;
        }
        for (TopicInfoProduct product : products) {
            // Matches by id, so every row with that id takes the new like flag and count; a null
            // state id matches nothing.
            if (product != null && state.getId() != null && state.getId().equals(product.getId())) {
                product.setIslike(state.islike());
                product.setLikes(state.getLikes());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Listeners are attached only when inflating, since one listener serves every row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_product, parent, false);
            for (int id : new int[] {R.id.product_info_layout, R.id.productBuy, R.id.like_layout, R.id.comment_layout,
                    R.id.like_users_layout}) {
                convertView.findViewById(id).setOnClickListener(this);
            }
        }
        // Tags are reset on every bind because a recycled view still carries the position of its
        // previous row.
        for (int id : new int[] {R.id.product_info_layout, R.id.productBuy, R.id.like_layout, R.id.comment_layout,
                R.id.like_users_layout}) {
            convertView.findViewById(id).setTag(position);
        }
        TopicInfoProduct product = getItem(position);
        // For example, host "h/" and path "p.jpg" load "h/p.jpg"; a null path loads null rather
        // than the bare host.
        String host = topicInfo == null ? "" : StringUtils.nullToEmpty(topicInfo.getProduct_pic_host());
        String pic = product.getPicItemFirst();
        ((AsyncImageView) convertView.findViewById(R.id.productPic)).loadImage(pic == null ? null : host + pic);
        ((TextView) convertView.findViewById(R.id.productTitle)).setText(product.getTitle());
        ((TextView) convertView.findViewById(R.id.productDesc)).setText(product.getDesc());
        ((TextView) convertView.findViewById(R.id.productBuy)).setText("¥" + StringUtils.nullToEmpty(product.getPrice()));
        ((ImageView) convertView.findViewById(R.id.like_image)).setImageResource(product.islike() ? DrawableIds.ic_liked : DrawableIds.ic_like);
        ((TextView) convertView.findViewById(R.id.likeCount)).setText(product.getLikes());
        ((TextView) convertView.findViewById(R.id.comment_layout)).setText("评论 " + StringUtils.nullToEmpty(product.getComments()));
        ((TextView) convertView.findViewById(R.id.like_users_layout)).setText(CollectionUtils.size(product.getLikes_list()) + "人喜欢");
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in getView, and the view itself goes along so the
        // listener can tell the parts apart by id.
        callbackOnItemViewClickListener((Integer) v.getTag(), v);
    }
}
