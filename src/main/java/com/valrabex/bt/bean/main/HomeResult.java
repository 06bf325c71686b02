/*
 * Carries the home page answer: banners, topic categories, inserted tab banners and, in some
 * answers, the topics of the first category, plus a map of per-category page state that is kept
 * only locally. The class is Serializable, but only the list fields are written, because the local
 * map is transient.
 */
package com.valrabex.bt.bean.main;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 首页返回数据
 */
public class HomeResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Banner> banner;

    private List<TopicListCategory> category_element;

    private List<HomeTabBanner> insert_element;

    /** Topics of the first category, where the answer carries them (the older home reads them). */
    private List<Topic> topic;

    /**
     * Because the field is transient, Java serialization skips it, and a deserialized copy holds
     * null here until setLocalPageInfoMap runs.
     */
    private transient Map<String, HomeTopicPageInfo> localPageInfoMap;

    public List<Banner> getBanner() {
        return banner;
    }

    public List<TopicListCategory> getCategory_element() {
        return category_element;
    }

    /**
     * Looks up index 0 through CollectionUtils.getItem; category_element starts as null, so the
     * result for a null or empty list depends on that helper.
     */
    public TopicListCategory getFirstTopicListCategory() {
        return CollectionUtils.getItem(category_element, 0);
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public List<HomeTabBanner> getInsert_element() {
        return insert_element;
    }

    public Map<String, HomeTopicPageInfo> getLocalPageInfoMap() {
        return localPageInfoMap;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public void setCategory_element(List<TopicListCategory> category_element) {
        this.category_element = category_element;
    }

    public void setInsert_element(List<HomeTabBanner> insert_element) {
        this.insert_element = insert_element;
    }

    public void setLocalPageInfoMap(Map<String, HomeTopicPageInfo> localPageInfoMap) {
        this.localPageInfoMap = localPageInfoMap;
    }

}
