package com.valrabex.bt.activity.main.home;

import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;

import java.util.List;

/**
 * Scrollable home list that exposes its topics, banners and header counts.
 */
public interface HomeListSource extends ScrollableContainer {

    int getNonBannerCount();

    int getHeaderCount();

    List<Topic> getTopics();

    List<TopicBanner> getBanners();
}
