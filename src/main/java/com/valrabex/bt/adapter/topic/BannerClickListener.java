package com.valrabex.bt.adapter.topic;

import com.valrabex.bt.bean.common.Banner;

/**
 * Set on MixedTopicAdapter. No call is made while it is unset.
 */
public interface BannerClickListener {

    /**
     * @param banner        目标参数
     * @param inBannerList  true 轮播列表中的item
     */
    void onBannerClick(Banner banner, boolean inBannerList);
}
