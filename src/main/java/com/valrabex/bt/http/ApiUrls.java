package com.valrabex.bt.http;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.SystemApi;
import com.valrabex.bt.user.TopicApi;

/**
 * Builders named by the older home screens. Each makes the same request as the bt.user builder
 * it returns; the leading name arguments only label the screen and are not sent.
 */
public class ApiUrls extends BaseApi {

    public static HttpRequest getStartupInfo() {
        return SystemApi.activateDevice();
    }

    /** Banners and tabs of the home page. */
    public static HttpRequest getHomeData(String page, int offset, int pageSize) {
        return TopicApi.recommendOperationElement();
    }

    public static HttpRequest getHomeTopicList(String name, String title, int page, int pageSize) {
        return TopicApi.recommendIndex(0, System.currentTimeMillis() / 1000, 0, page, pageSize);
    }

    public static HttpRequest getRecommendTopicList(String eventType, String title, int page, int pageSize) {
        return TopicApi.userRecommendArticles(page, pageSize);
    }

    public static HttpRequest getTopicList(String ids) {
        return TopicApi.topicsByIds(ids);
    }

    public static HttpRequest getSceneTopicList(String eventType, String sceneId, String title, int page, int pageSize) {
        return TopicApi.sceneTopicList(sceneId, page, pageSize);
    }

    public static HttpRequest getCategoryTopicList(String attributeIds, String title, int page, int pageSize) {
        return TopicApi.attributeTopics(attributeIds, page, pageSize);
    }
}
