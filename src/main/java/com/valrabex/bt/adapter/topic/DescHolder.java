/*
 * Binds the description row of TopicArticleActsAdapter: title, description, initiator and view
 * count from a TopicArticleActsDescItem, plus a see-detail button whose visibility follows the
 * item. Only that button listens for clicks, and it reports them to the adapter with the row
 * position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.util.ViewUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsDescItem;

final class DescHolder extends BaseViewHolder implements View.OnClickListener {

    final TopicArticleActsAdapter adapter;

    private TextView titleText;
    private TextView descText;
    private TextView authorText;
    private TextView viewsText;
    private TextView detailButton;

    DescHolder(TopicArticleActsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_acts_desc;
    }

    @Override
    public void initViews(View root) {
        titleText = (TextView)root.findViewById(ViewIds.tvTitle);
        descText = (TextView)root.findViewById(ViewIds.tvDesc);
        authorText = (TextView)root.findViewById(ViewIds.tvInitiator);
        viewsText = (TextView)root.findViewById(ViewIds.tvViews);
        detailButton = (TextView)root.findViewById(ViewIds.tvSeeDetail);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        // The item at this position must be a TopicArticleActsDescItem, or the cast throws.
        TopicArticleActsDescItem item = (TopicArticleActsDescItem)adapter.getItem(position);
        titleText.setText(item.getTitle());
        descText.setText(item.getDesc());
        // Each fixed label is followed by a space and then the value, so a views value of 320
        // shows as the views label, a space, then 320.
        authorText.setText("发起人 " + item.getInitalName());
        viewsText.setText("人气 " + item.getViews());
        // Visibility is set in both cases because holders are reused: a row that showed the button
        // earlier must hide it again.
        if (item.isShowSeeDetail()) {
            ViewUtils.showView(detailButton);
        } else {
            ViewUtils.goneView(detailButton);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(position, v);
    }
}
