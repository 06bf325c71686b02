package com.valrabex.bt.util;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Home result steps of the older home screens.
 */
public class TopicUtils {

    /**
     * The same preparation the home loader gives a result on the worker thread: categories already
     * seen lose their tip, and the user's interests bring a category to the front.
     */
    public static void processHomeResult(HomeResult result) {
        HomeTopicMerger.markShownCategories(result, BtApp.getInstance().getShownCategories());
        HomeTopicMerger.reorderCategories(result, BtApp.getInstance().getUserInterestIds());
    }

    /**
     * The categories a tab can be built for: null entries and entries without an id are dropped
     * (a page is keyed by its category id). A null list stays null.
     */
    public static List<TopicListCategory> filterCategories(List<TopicListCategory> categories) {
        if (categories == null) {
            return null;
        }
        List<TopicListCategory> list = new ArrayList<TopicListCategory>();
        for (TopicListCategory category : categories) {
            if (category != null && category.getId() != null && category.getId().length() > 0) {
                list.add(category);
            }
        }
        return list;
    }
}
