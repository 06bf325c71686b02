/*
 * Tracks paging state for one topic category: a page number, a fromPage flag, the loaded topic
 * list result, banners gathered over calls and, when built from a home result, that result itself.
 * getTopics, isTopicsEmpty and toString all read the topics through data and allow data to be
 * null.
 */
package com.valrabex.bt.bean.main;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;

import java.util.Collection;
import java.util.List;

/**
 * 各个Topic类列对应的分页信息
 */

public class HomeTopicPageInfo {
    private int page;
    private boolean fromPage;

    private HomeTopicListResult data;
    private List<TopicBanner> banners;
    private HomeResult homeData;

    /**
     * Leaves page at 0, fromPage false and every reference null until the setters run.
     */
    public HomeTopicPageInfo() {
    }

    /**
     * Page info holding the topics of a home result, as the older home binds them to its first
     * category.
     */
    public HomeTopicPageInfo(HomeResult result, int page) {
        this.homeData = result;
        // result must not be null, since getTopic is called on it, and the topic list is shared
        // with result rather than copied.
        this.data = new HomeTopicListResult(result.getTopic());
        this.page = page;
    }

    /** The home result given to the constructor, shown as it is by the older home's page. */
    public HomeResult getHomeData() {
        return homeData;
    }

    public List<TopicBanner> getBanners(){
        return banners;
    }

    public HomeTopicListResult getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public List<Topic> getTopics() {
        return data == null ? null : data.getTopic();
    }

    public boolean isFromPage() {
        return fromPage;
    }

    public boolean isTopicsEmpty() {
        return data == null || CollectionUtils.isEmpty((Collection<?>) data.getTopic());
    }

    public void setBanners(List<TopicBanner> banners){
        this.banners = banners;
    }

    public void setData(HomeTopicListResult data) {
        this.data = data;
    }

    public void setFromPage(boolean fromPage) {
        this.fromPage = fromPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "pageNum = " + page + ", frompage=" + fromPage + ", data size=" + (data == null ? 0 : CollectionUtils.size(data.getTopic()));
    }

    /**
     * The first non-null list is taken as is, and later lists are added into that same object, so
     * passing [a, b] and then [c] leaves the first caller's list holding [a, b, c]. Once a list is
     * held, a null argument is ignored.
     */
    public void updateBanners(List<TopicBanner> banners){
        if (this.banners == null){
            this.banners = banners;
        }else{
            if (banners != null){
                this.banners.addAll(banners);
            }
        }
    }
}
