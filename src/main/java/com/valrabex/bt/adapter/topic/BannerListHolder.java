/*
 * Row holder for a multi-banner item in MixedTopicAdapter: it binds the TopicBanner's banner list
 * through the base slots holder and forwards each banner click to the adapter's listener with
 * inBannerList set to true.
 */
package com.valrabex.bt.adapter.topic;

import com.valrabex.bt.adapter.topic.holder.BannerSlotsHolder;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.TopicBanner;

final class BannerListHolder extends BannerSlotsHolder {
    final MixedTopicAdapter owner;

    BannerListHolder(MixedTopicAdapter owner) {
        this.owner = owner;
    }

    @Override
    protected void onBannerClick(Banner banner) {
        if (owner.bannerListener != null) {
            owner.bannerListener.onBannerClick(banner, true);
        }
    }

    @Override
    public void bindData() {
        bindBanners(((TopicBanner)owner.getItem(position)).getData());
    }
}
