package com.valrabex.bt.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.ProductApi;

/**
 * Post likes and post comments. Post comments live with the other comments, so deleting
 * one is ProductApi.deleteComment's request.
 */
public class PostApi extends BaseApi {

    public static HttpRequest addLike(String postId, String traceId, String giver) {
        HttpRequest request = newRequest("community/post/addLike");
        request.addParam("id", postId);
        request.addParam("trace_id", traceId);
        request.addParam("giver", giver);
        return request;
    }

    public static HttpRequest deleteLike(String postId, String traceId) {
        HttpRequest request = newRequest("community/post/deleteLike");
        request.addParam("id", postId);
        request.addParam("trace_id", traceId);
        return request;
    }

    /** ProductApi.addComment's request for a post (comment type 4). */
    public static HttpRequest addComment(String postId, String content, String atUserId, String parentId) {
        HttpRequest request = ProductApi.addComment(postId, content, atUserId, parentId);
        request.addParam("type_id", "4");
        return request;
    }

    /** ProductApi.commentList's request for a post (comment type 4). */
    public static HttpRequest comments(String postId, int page, int pageSize) {
        HttpRequest request = ProductApi.commentList(postId, page, pageSize);
        request.addParam("type_id", "4");
        return request;
    }

    public static HttpRequest deleteComment(String commentId) {
        return ProductApi.deleteComment(commentId);
    }
}
