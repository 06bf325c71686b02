/*
 * Builds community, follow and group requests as static factories. Each starts from BaseApi's
 * newRequest or newPagedRequest, adds its own named parameters and returns the request unsent.
 * List endpoints get page and pagesize from newPagedRequest. A few calls set a cache key, which
 * ties the cached response to the value embedded in that key. Paired calls, such as follow add and
 * delete or group add and delete, send the same parameter name on sibling paths.
 */
package com.valrabex.bt.user;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;

/**
 * 社区接口
 */

public class CommunityApi extends BaseApi {

    public static HttpRequest myAttentionPosts(int page, int pageSize, String firstId) {
        HttpRequest request = newPagedRequest("community/post/myAttentionPost",page, pageSize);
        request.addParam("first_id", String.valueOf(firstId));
        return request;
    }

    public static HttpRequest postsByTag(int page, int pageSize, String tag, String typeId, String tagId) {
        HttpRequest request = newPagedRequest("community/post/listByTag",page, pageSize);
        request.addParam("type_id", typeId);
        request.addParam("last_id", tag);
        request.addParam("tag_id", tagId);
        return request;
    }

    /**
     * sortType is sent as decimal text, so 2 becomes sort_type="2". The keyword is passed as
     * given.
     */
    public static HttpRequest searchPostsByKeyword(String keyword, int sortType, int page, int pageSize) {
        HttpRequest request = newPagedRequest("search/post/listByKeyword",page, pageSize);
        request.addParam("keyword", keyword);
        request.addParam("sort_type", String.valueOf(sortType));
        return request;
    }

    /**获取文章*/
    public static HttpRequest postInfo(String articleId, String traceId) {
        HttpRequest request = newRequest("community/post/info");
        request.addParam("id", articleId);
        request.addParam("trace_id", traceId);
        return request;
    }

    /**按分类获取帖子列表*/
    public static HttpRequest postsByCategory(String traceId, String typeId, int page, int pageSize) {
        // traceId is sent under the single name id here, whereas postsBySubclass sends its traceId
        // under ids.
        HttpRequest request = newPagedRequest("community/post/listByCategory",page, pageSize);
        request.addParam("id", traceId);
        request.addParam("type_id", typeId);
        return request;
    }

    /**获取要素下的帖子*/
    public static HttpRequest elementPosts(int page, int pageSize, String elementId) {
        HttpRequest request = newPagedRequest("community/post/elementPost",page, pageSize);
        request.addParam("element_id", elementId);
        return request;
    }


    /**获取专题下的帖子*/
    public static HttpRequest subjectPosts(int page, int pageSize, String subjectId, String typeId, String topId) {
        HttpRequest request = newPagedRequest("community/subject/listPost",page, pageSize);
        // last_id is added unconditionally, after topId is passed through StringUtils.nullToEmpty.
        request.addParam("last_id", StringUtils.nullToEmpty(topId));
        request.addParam("subject_id", subjectId);
        request.addParam("type_id", typeId);
        return request;
    }

    /**获取帖子详情*/
    public static HttpRequest postArticle(String articleId) {
        HttpRequest request = newRequest("community/post/article");
        // The cache key embeds the article id, passed through nullToEmpty, so each article keeps
        // its own cached response. Changing the v=1 suffix produces a different key.
        request.setCacheKey("community/post/article?uid=" + StringUtils.nullToEmpty(articleId) + "&v=1");
        return request;
    }

    public static HttpRequest hotRecommendPosts(String type, int page, int pageSize){
        HttpRequest request = newPagedRequest("community/post/hotRecommend",page, pageSize);
        // type is used only to build the cache key, so each type value is cached separately while
        // the sent parameters differ only in paging.
        request.setCacheKey("community/post/hotRecommend?uid=" + type);
        return request;
    }

    /**获取文章 子分类*/
    public static HttpRequest postsBySubclass(String traceId, String typeId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("community/post/listBySubclass",page, pageSize);
        request.addParam("ids", traceId);
        request.addParam("type_id", typeId);
        return request;
    }

    /**获取首页帖子列表*/
    public static HttpRequest postIndex(String postIndexType){
        HttpRequest request = newRequest("community/post/index");
        // The cache key varies with postIndexType, so each index type is cached under its own
        // entry. No parameter beyond the shared ones is added.
        request.setCacheKey("community/post/index?uid=" + StringUtils.nullToEmpty(postIndexType));
        return request;
    }

    /** 获取用户关注列表接口*/
    public static HttpRequest attentionList(String userId, int page, int pageSize){
        // Sends the same parameters as beAttentionList and differs only in path, so a parameter
        // change should be made to both.
        HttpRequest request = newPagedRequest("users/fllow/listAttention",page, pageSize);
        request.addParam("visit_user_id", userId);
        return request;
    }

    /** 添加关注接口*/
    public static HttpRequest addFollow(String userId){
        // addFollow and deleteFollow both send the target id as friend_id.
        HttpRequest request = newRequest("users/fllow/add");
        request.addParam("friend_id", userId);
        return request;
    }

    /** 获取用户被关注列表接口*/
    public static HttpRequest beAttentionList(String userId, int page, int pageSize){
        HttpRequest request = newPagedRequest("users/fllow/listBeAttention",page, pageSize);
        request.addParam("visit_user_id", userId);
        return request;
    }

    public static HttpRequest deleteFollow(String userId) {
        HttpRequest request = newRequest("users/fllow/delete");
        request.addParam("friend_id", userId);
        return request;
    }

    /**获取新品关联文章列表*/
    public static HttpRequest relationPostList(String id, int page, int pageSize) {
        HttpRequest request = newPagedRequest("products/brandProduct/relationPostList",page, pageSize);
        request.addParam("id", id);
        return request;
    }


    /**
     * The id goes out as subject_id, the same name subjectPosts uses.
     */
    public static HttpRequest subjectInfo(String id){
        HttpRequest request = newRequest("community/subject/info");
        request.addParam("subject_id", id);
        return request;
    }

    public static HttpRequest addCommunityGroup(String groupId) {
        // addCommunityGroup and deleteCommunityGroup send the same group_id parameter on sibling
        // paths.
        HttpRequest req = newRequest("user/addCommunityGroup");
        req.addParam("group_id", groupId);
        return req;
    }

    public static HttpRequest deleteCommunityGroup(String groupId) {
        HttpRequest req = newRequest("user/deleteCommunityGroup");
        req.addParam("group_id", groupId);
        return req;
    }

    public static HttpRequest postActiveUsers(String postId) {
        HttpRequest req = newRequest("community/post/postActiveUser");
        req.addParam("post_id", postId);
        return req;
    }

    public static HttpRequest groupActiveUsers(String groupId) {
        HttpRequest req = newRequest("community/group/activeUser");
        // groupId is sent under the plural name ids, unlike the group add and delete calls, which
        // use group_id.
        req.addParam("ids", groupId);
        return req;
    }

    public static HttpRequest categoryInfo(String categoryId) {
        HttpRequest httpRequest = newRequest("category/categoryInfo");
        httpRequest.addParam("id", categoryId);
        return httpRequest;
    }
}
