package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

/**
 * A row of a home topic list holding a strip of small banners; a tap opens the banner at the
 * tapped index.
 */
public class HomeTopicBannerSmall extends Topic {
    private static final long serialVersionUID = 1L;

    private List<Banner> bannerSmalls;

    public List<Banner> getBannerSmalls() {
        return bannerSmalls;
    }

    public void setBannerSmalls(List<Banner> bannerSmalls) {
        this.bannerSmalls = bannerSmalls;
    }
}
