package com.valrabex.bt.activity.publish.pimage;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;

/** Requests of the photo post: its subjects, upload keys for its photos, the post itself. */
class PImageApi extends BaseApi {

    static HttpRequest subjectList() {
        return newRequest("community/post/subjectList");
    }

    static HttpRequest picToken(int count) {
        HttpRequest request = newRequest("base/upload/picToken");
        request.addParam("count", String.valueOf(count));
        return request;
    }

    /** pics: JSON array of {url, width, height, tags:[{tagType, x, y, text1, text2, text3}]}. */
    static HttpRequest publish(String content, String pics, String subject, String tags, String topicId) {
        HttpRequest request = newRequest("community/post/publish");
        request.addParam("content", content);
        request.addParam("pics", pics);
        request.addParam("subject", subject);
        request.addParam("tags", tags);
        request.addParam("topic_id", topicId);
        return request;
    }
}
