package com.valrabex.bt.activity.main.home;

import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;

import java.util.List;

/**
 * Scrollable home list that exposes its topics, banners and current page.
 */
public interface HomeListSource extends ScrollableContainer {

    /** Topics in the list that are not banners. */
    default int getNonBannerCount() {
        int count = 0;
        List<Topic> topics = getTopics();
        if (topics != null) {
            for (Topic topic : topics) {
                if (!(topic instanceof TopicBanner)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The data version handed in with the page's data (setPageData). */
    int getPageIndex();

    default int getDataVersion() {
        return getPageIndex();
    }

    int getCurrentPage();

    List<Topic> getTopics();

    List<TopicBanner> getBanners();
}
