package com.valrabex.bt.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.TopicApi;

/**
 * Builders named by the topic screens. Those that make the same request as a bt.user builder
 * return that builder's request.
 */
public class ApiUrls extends BaseApi {

    /** Topic comment: the same request as TopicApi.addTopicComment. */
    public static HttpRequest addComment(String topicId, String content, String atUserId, String atCommentId) {
        return TopicApi.addTopicComment(topicId, content, atUserId, atCommentId);
    }

    /** Products and topics related to a topic: product/relation with type_id 1 (a topic). */
    public static HttpRequest relatedProducts(String topicId) {
        HttpRequest request = ProductApi.productRelation(topicId);
        request.addParam("type_id", "1");
        return request;
    }

    /** Primary (chosen) posts of a topic, after the post nextId. */
    public static HttpRequest getPrimaryPostListParams(int num, int type, String nextId, String tagIds, String topicId) {
        return topicPosts(num, type, nextId, tagIds, topicId, "1");
    }

    /** The other posts of a topic, after the post nextId. */
    public static HttpRequest getSecondaryPostListParams(int num, int type, String nextId, String tagIds, String topicId) {
        return topicPosts(num, type, nextId, tagIds, topicId, "0");
    }

    private static HttpRequest topicPosts(int num, int type, String nextId, String tagIds, String topicId, String primary) {
        HttpRequest request = newRequest("community/post/listByTopic");
        request.addParam("pagesize", String.valueOf(num));
        request.addParam("type_id", String.valueOf(type));
        request.addParam("last_id", nextId);
        request.addParam("tag_ids", tagIds);
        request.addParam("topic_id", topicId);
        request.addParam("is_primary", primary);
        return request;
    }
}
