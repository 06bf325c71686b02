/*
 * Renders the closing row of a topic detail list: an optional apply button, plus the creation time
 * and collect count read from a TopicDetailAdapterContentEndItem. The owning adapter picks the
 * spacer height at construction: 0 in the base adapter, and 22dp converted to pixels in the
 * content adapter. initViews applies that height once, while bindData refreshes visibility and
 * texts on every bind. Taps on the apply button go to the adapter's dispatchItemClick.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterContentEndItem;

/**
 * 结束项ViewHolder
 */
public final class EndItemViewHolder extends ExViewHolder implements View.OnClickListener {

    final TopicDetailBaseAdapter owner;

    private TextView applyView;
    private TextView createTimeView;
    private TextView collectCountView;
    private int height;


    protected EndItemViewHolder(TopicDetailBaseAdapter owner, int height) {
        this.owner = owner;
        this.height = height;
    }
    

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_content_end;
    }

    @Override
    public void initViews(View contentView) {
        // The spacer height is written into the existing layout params when the views are set up.
        // It comes from the constructor and is not touched again on later binds.
        contentView.findViewById(ViewIds.v_space).getLayoutParams().height = height;
        applyView = (TextView) contentView.findViewById(ViewIds.tv_apply);
        applyView.setOnClickListener(this);
        createTimeView = (TextView) contentView.findViewById(ViewIds.tv_create_time);
        collectCountView = (TextView) contentView.findViewById(ViewIds.tv_collect_count);
    }

    @Override
    public void bindData() {

        TopicDetailAdapterContentEndItem contentEndItem = (TopicDetailAdapterContentEndItem) owner.getItem(position);
        // The apply button shows only when the end item has an apply activity URL that
        // StringUtils.isEmpty does not treat as empty; otherwise goneView hides it.
        if (StringUtils.isEmpty(contentEndItem.getApplyActivityUrl())) {
            EditTextUtils.goneView(applyView);
        } else {
            EditTextUtils.showView(applyView);
        }
        // Values are appended to the label as given, so a collect count of "12" shows as the label
        // followed by 12.
        createTimeView.setText("创建于 " + contentEndItem.getCreateTime());
        collectCountView.setText("收藏 " + contentEndItem.getCollectCount());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
