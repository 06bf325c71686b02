/*
 * Holds one topic tile of a two-tile row. It sizes the tile to half the available width and binds
 * a topic's cover and title by item index. Clicks go through PairCellClickListener, which reads
 * the position last set by bind.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.AppConstants;

final class PairCell {

    final TopicPairAdapter adapter;
    private View itemView;
    private AsyncImageView image;
    private TextView title;

    int position;

    public PairCell(TopicPairAdapter adapter, View itemView) {
        super();
        this.adapter = adapter;
        this.itemView = itemView;
        image = (AsyncImageView) this.itemView.findViewById(ViewIds.topicCover);
        title = (TextView) this.itemView.findViewById(ViewIds.topicTitle);

        // Width is half of AppConstants.firstResolvedInt after 54 dip is taken off, and height
        // keeps an 82:153 ratio. For example, 1080 minus 162 px gives a width of 459 and a height
        // of 246.
        int width = (int) ((AppConstants.firstResolvedInt - DensityUtils.dip2px(54)) / 2f);
        int height = (int) (width * 82 / 153f);

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        if (layoutParams.height != height || layoutParams.width != width) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        this.itemView.getLayoutParams().width = width;
        this.itemView.setOnClickListener(new PairCellClickListener(this, adapter));
    }

    public void bind(int position) {
        Topic topic = adapter.getItem(position);

        this.position = position;
        // A null topic hides the tile so no stale cover or title stays visible.
        if(topic == null) {
            EditTextUtils.hideView(itemView);
        } else {
            EditTextUtils.showView(itemView);
            image.loadImage(topic.getPic());
            title.setText(topic.getTitle());
        }
    }

}
