/*
 * Fills one gift product slot inside a TopicGiftPairHolder row with a square cover, title, price
 * and description. The constructor fixes the slot's width, side margins and cover size once; bind
 * shows the product, or hides the slot when there is none.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftProduct;

final class TopicGiftProductCell {

    final TopicArticleActsAdapter owner;

    private View itemView;
    private AsyncImageView coverImage;

    private TextView titleText;
    private TextView priceText;
    private TextView descText;

    public TopicGiftProductCell(TopicArticleActsAdapter owner, View root, int width, int margin) {
        this.owner = owner;
        itemView = root;
        // The cast requires the slot's parent to give it margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        coverImage = (AsyncImageView) root.findViewById(ViewIds.aivPic);

        ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
        // The cover is a square 3dp narrower than the slot; e.g. a 450px slot at 3x density gives
        // a 441px square.
        imageLayoutParams.width = width - DensityUtils.dp2px(3);
        imageLayoutParams.height = imageLayoutParams.width;

        titleText = (TextView) root.findViewById(ViewIds.tvTitle);
        priceText = (TextView) root.findViewById(ViewIds.tvPrice);
        descText = (TextView) root.findViewById(ViewIds.tvDesc);
    }

    public void bind(TopicArticleActsGiftProduct item) {
        // A null product hides the slot; a later non-null bind shows it again, so a reused row
        // recovers.
        if (item == null) {
            EditTextUtils.hideView(itemView);
        } else {
            coverImage.loadImage(item.getPic());
            titleText.setText(item.getTitle());
            priceText.setText(item.getPrice());
            descText.setText(item.getDesc());
            EditTextUtils.showView(itemView);
        }
    }

}
