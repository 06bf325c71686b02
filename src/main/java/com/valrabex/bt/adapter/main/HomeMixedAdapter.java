/*
 * Mixes Banner and topic items in one list: any Banner item uses view type 0 and a
 * BannerViewHolder, and every other item uses type 1 and a TopicViewHolder.
 */
package com.valrabex.bt.adapter.main;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.core.AppConstants;

/**
 * 功能说明:  首页Banner与帖子混排列表Adapter
 */
public class HomeMixedAdapter extends BaseListAdapter<Object> implements AppConstants
{

    private final int bannerViewType;


    private final int topicViewType;


    public HomeMixedAdapter() {
        this.bannerViewType = 0;
        this.topicViewType = 1;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        switch (getItemViewType(position)) {
            // Case 0 equals bannerViewType; every other value gets a topic holder.
            case 0:
                return new BannerViewHolder(this);
            default:
                return new TopicViewHolder(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Non-Banner items count as topics, and TopicViewHolder casts them to Topic.
        return getItem(position) instanceof Banner ? bannerViewType : topicViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
