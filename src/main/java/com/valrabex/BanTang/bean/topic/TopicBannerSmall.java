/*
 * Wraps a list of HomeBannerSmall entries as one topic-list row that reports
 * TOPIC_SMALL_BANNER_TYPE (2). The list is null until setBannerSmalls stores the given reference.
 */
package com.valrabex.BanTang.bean.topic;

import com.valrabex.BanTang.bean.common.ActivityLaunchType;
import com.valrabex.BanTang.bean.main.HomeBannerSmall;

import java.util.List;

/**
 * <p>
 * 专题列表中的小banner
 */
public class TopicBannerSmall implements ActivityLaunchType
        , TopicItemType {

    private List<HomeBannerSmall> bannerSmalls;

    @Override
    public int getItemType() {
        return TopicItemType.TOPIC_SMALL_BANNER_TYPE;
    }

    public List<HomeBannerSmall> getBannerSmalls() {
        return bannerSmalls;
    }

    public void setBannerSmalls(List<HomeBannerSmall> bannerSmalls) {
        this.bannerSmalls = bannerSmalls;
    }
}
