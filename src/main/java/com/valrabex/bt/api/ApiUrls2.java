/*
 * No builder keeps state, and most pass their arguments straight on to a UserApi, TopicApi or
 * ProductApi builder. A change to one of those builders therefore reaches every caller of the
 * matching name here. Only the fans and message lists build their own paged requests, and three
 * folder-product names give exactly the same request.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.user.UserApi;

/**
 * Builders named by the older personal, wish and topic screens. Each makes the same request as
 * the bt.user builder it returns; the two that return a String give the request as a GET URL.
 */
public class ApiUrls2 extends BaseApi {

    public static HttpRequest getUserInfo(String visitUserId) {
        return UserApi.getUserInfo(visitUserId);
    }

    /** The avatar upload token request as a URL. */
    public static String getQiniuToken(String token) {
        HttpRequest request = UserApi.getAvatarToken(token);
        // The GET form joins the request's URL and its query with "?", so a URL u and a query a=1
        // give u?a=1.
        return request.getUrl() + "?" + request.getQuery();
    }

    public static HttpRequest updateAvatar(String token, String picSources) {
        return UserApi.notifyAvatarUploaded(token, picSources);
    }

    /** The nickname and sign update as a URL. */
    public static String updateNicknameSign(String nickname, String sign) {
        // Built into a URL the same way as getQiniuToken's.
        HttpRequest request = UserApi.updateNickname(nickname, sign);
        return request.getUrl() + "?" + request.getQuery();
    }

    public static HttpRequest interestInfo() {
        return UserApi.getUserHobby();
    }

    public static HttpRequest saveUserInterest(String ids, String gender, String birthday) {
        return UserApi.editUserHobby(ids, gender, birthday);
    }

    /** Fans: type 1 lists the logged-in user's, type 2 those of userId. */
    public static HttpRequest getFansList(int page, int pageSize, int type, String userId) {
        // newPagedRequest adds the page and page size to the given path.
        HttpRequest request = newPagedRequest("users/fllow/listBeAttention", page, pageSize);
        // Any type other than 1 adds visit_user_id, not only 2; with type 1, userId is not sent.
        if (type != 1) {
            request.addParam("visit_user_id", userId);
        }
        return request;
    }

    /** Notices of one type, for the older message list. */
    public static HttpRequest messageList(String msgType, int page, int pageSize) {
        HttpRequest request = newPagedRequest("users/message/list", page, pageSize);
        // The older list sends a single type as type_id, where MessageApi.noticeList sends
        // type_ids.
        request.addParam("type_id", msgType);
        return request;
    }

    public static HttpRequest getOwnChoicePosts(int page, int pageSize) {
        return UserApi.getRecommendedPosts(page, pageSize);
    }

    public static HttpRequest getUserChoicePosts(String userId, int page, int pageSize) {
        return UserApi.getRecommendedUserPosts(userId, page, pageSize);
    }

    public static HttpRequest getMyBoxList(int page, int pageSize) {
        return UserApi.getBoxList(page, pageSize);
    }

    public static HttpRequest getUserBoxList(int page, int pageSize, String userId) {
        return UserApi.getVisitUserBoxList(page, pageSize, userId);
    }

    public static HttpRequest deleteBox(String boxId, String removeProduct) {
        return UserApi.deleteBoxProducts(boxId, removeProduct);
    }

    public static HttpRequest moveProducts(String toBoxId, String productIds) {
        return UserApi.moveLikesToBox(toBoxId, productIds);
    }

    public static HttpRequest deleteLikeProducts(String token, String boxId, String ids) {
        // Unlike the other wish builders here, this one comes from ProductApi rather than UserApi.
        return ProductApi.batchUnlikeProducts(token, boxId, ids);
    }

    public static HttpRequest folderProducts(String boxId, String typeId, int page, int pageSize, int loginType,
            String visitUserId, String category) {
        // folderProducts, getBoxProducts and getFolderProducts build the same request from the
        // same arguments, so a change to one name's body reaches only its own callers.
        return UserApi.getLikedProductsByBox(boxId, typeId, page, pageSize, loginType, visitUserId, category);
    }

    public static HttpRequest getBoxProducts(String boxId, String typeId, int page, int pageSize, int loginType,
            String visitUserId, String category) {
        return UserApi.getLikedProductsByBox(boxId, typeId, page, pageSize, loginType, visitUserId, category);
    }

    public static HttpRequest getFolderProducts(String boxId, String typeId, int page, int pageSize, int loginType,
            String visitUserId, String category) {
        return UserApi.getLikedProductsByBox(boxId, typeId, page, pageSize, loginType, visitUserId, category);
    }

    public static HttpRequest praiseComment(String token, String commentId, String isCancel) {
        return UserApi.praiseComment(token, commentId, isCancel);
    }

    /** Like of a topic ("album"): the topic collect request. */
    public static HttpRequest addTopicLike(String topicId, String type, String id, String category) {
        // The topic's like is its collect request, built from topicId and id alone.
        return TopicApi.collectTopic(topicId, id);
    }

    public static HttpRequest cancelTopicLike(String topicId, String type, String id) {
        return TopicApi.deleteCollectTopic(topicId, id);
    }

    /** Like of a product shown in a topic, into the folder boxId. */
    public static HttpRequest addProductLike(String boxId, String id, String type, String topicId, String category) {
        // The product id fills both of likeProduct's first two arguments, and box_id is then added
        // so the like goes into the chosen folder.
        HttpRequest request = ProductApi.likeProduct(id, id, topicId);
        request.addParam("box_id", boxId);
        return request;
    }

    public static HttpRequest cancelProductLike(String id, String type, String topicId) {
        // The product id fills both of unlikeProduct's first two arguments, as in addProductLike.
        return ProductApi.unlikeProduct(id, id, topicId);
    }
}
