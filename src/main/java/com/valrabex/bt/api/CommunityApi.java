/*
 * Builds requests for community feeds, groups and group members as static methods that keep no
 * state. Each one passes an endpoint path to BaseApi's newRequest or newPagedRequest, adds that
 * endpoint's parameters and returns the HttpRequest. The three public group-post builders all go
 * through getGroupInfo, each choosing one of the two type_id constants, so paging and group
 * parameters are set in one place.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.user.BaseApi;

public class CommunityApi extends BaseApi {
    /**
     * 获取推荐帖子列表
     *
     * @return
     */
    public static HttpRequest getCommunityHome() {
        HttpRequest request = newRequest("community/post/communityHome");
        return request;
    }

    /**
     * 获取community的精选组
     *
     * @return
     */
    public static HttpRequest getRecommendedGroups() {
        HttpRequest request = newRequest("community/post/recGroup");
        return request;
    }

    /**
     * 获取community的精选组
     *
     * @return
     */
    public static HttpRequest getRecommendedGroupsByIds(String postIds) {
        // Same path as getRecommendedGroups; the only addition is ids, which carries postIds after
        // StringUtils.safeString, the one parameter in this class wrapped that way.
        HttpRequest request = newRequest("community/post/recGroup");
        request.addParam("ids", StringUtils.safeString(postIds));
        return request;
    }

    /**
     * 获取组讨论列表
     *
     * @param groupId
     * @return
     */
    public static HttpRequest getGroupAllPosts(String groupId, int pageIndex, int pageSize) {
        return getGroupInfo(groupId, POSTS_ALL, pageIndex, pageSize);
    }


    /**
     * 获取组讨论列表
     *
     * @param groupId
     * @return
     */
    public static HttpRequest getGroupNewPosts(String groupId, int pageIndex, int pageSize) {
        return getGroupInfo(groupId, POSTS_ALL, pageIndex, pageSize);
    }

    /**
     * 获取组讨论列表
     *
     * @param groupId
     * @return
     */
    public static HttpRequest getGroupHotPosts(String groupId, int pageIndex, int pageSize) {
        return getGroupInfo(groupId, POSTS_HOT, pageIndex, pageSize);
    }


    /**
     * 获取组讨论列表
     *
     * @param groupId
     * @return
     */
    private static HttpRequest getGroupInfo(String groupId, String typeId, int pageIndex,
            int PageSize) {
        // Paging comes from newPagedRequest, then group_id and type_id are added. Example:
        // getGroupHotPosts("42", 1, 20) yields a community/group/info request with group_id=42 and
        // type_id=0, plus whatever paging parameters newPagedRequest adds for page 1 and size 20.
        HttpRequest request = newPagedRequest("community/group/info", pageIndex, PageSize);
        request.addParam("group_id", groupId);
        request.addParam("type_id", typeId);
        return request;
    }

    /**
     * type_id values sent by getGroupInfo: getGroupHotPosts sends "0", while getGroupAllPosts and
     * getGroupNewPosts both send "1".
     */
    private static final String POSTS_HOT = "0";
    private static final String POSTS_ALL = "1";

    /**
     * 获得动态
     * com.valrabex.bt.api.CommunityApi.getGroupDynamics()
     *
     * @return HttpRequest
     */
    public static HttpRequest getGroupDynamics() {
        HttpRequest request = newRequest("community/group/groupDync");
        return request;
    }

    /**
     * 获得活动用户列表
     * com.valrabex.bt.api.CommunityApi.getGroupActiveUsers()
     *
     * @return HttpRequest
     */
    public static HttpRequest getGroupActiveUsers(String groupId, int pageIndex, int pageSize) {
        HttpRequest request = newPagedRequest("community/group/activeUser", pageIndex, pageSize);
        request.addParam("group_id", groupId);
        return request;
    }

    /**
     * 获得加入组信息
     * com.valrabex.bt.api.CommunityApi.getGroupsJoined()
     *
     * @return HttpRequest
     */
    public static HttpRequest getGroupsJoined(String visitId, int pageIndex,
            int pageSize) {
        HttpRequest request = newPagedRequest("community/group/groupIn", pageIndex, pageSize);
        // The listed user goes in as visit_user_id, the same parameter name the user-center
        // builders in UserApi use.
        request.addParam("visit_user_id", visitId);
        return request;
    }

}
