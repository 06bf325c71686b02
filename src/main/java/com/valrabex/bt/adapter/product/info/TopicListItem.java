/*
 * Shows a product's topics in a horizontal pager. initView fixes the container height from
 * firstResolvedInt and creates one adapter whose topic taps go to TopicItemClickListener. bindView
 * gives the adapter the topics for this position.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.view.pager.LimitSideViewPager;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.adapter.product.ProductInfoTopicAdapter;
import com.valrabex.bt.bean.product.Info.Topics;
import com.valrabex.bt.core.AppConstants;

public final class TopicListItem extends ItemViewHolder implements AppConstants
{
    ProductInfoListener callback;

    private LinearLayout container;
    private ProductInfoTopicAdapter pagerAdapter;
    private LimitSideViewPager pager;

    public TopicListItem(ProductInfoListener callback)
    {
        this.callback = callback;
    }

    @Override public int getLayoutId()
    {
        return LayoutIds.productInfoTopics;
    }

    @Override public void initView(View convertView)
    {
        this.container = (LinearLayout) convertView.findViewById(ViewIds.topicContainer);
        // Example: firstResolvedInt 1080 gives 1080 * 0.8 = 864, and 864 * 0.53333336 is about
        // 460.8, which truncates to 460 px.
        int containerHeight = (int) (firstResolvedInt * 0.8F * 0.53333336F);
        container.getLayoutParams().height = containerHeight;

        this.pager = ((LimitSideViewPager) convertView.findViewById(ViewIds.topicPager));
        this.pager.setPageSpacing(DensityUtils.dip2px(4.0F));
        this.pagerAdapter = new ProductInfoTopicAdapter();
        this.pager.setPagerAdapter(this.pagerAdapter);
        this.pagerAdapter.setOnTopicClickListener(new TopicItemClickListener(this));

    }

    @Override public void bindView()
    {
        Topics info = (Topics) callback.getItemData(position);
        // A null or empty topic list skips the update, so a reused holder keeps its previous
        // pages.
        if (info != null && !CollectionUtils.isEmpty(info.getInfoTopics()))
        {
            // Swiping is turned off when there is exactly one topic page.
            this.pager.setScrollable(info.getInfoTopics().size() != 1);
            pagerAdapter.setData(info.getInfoTopics());
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
