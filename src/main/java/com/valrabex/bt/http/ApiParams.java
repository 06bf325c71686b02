package com.valrabex.bt.http;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.UserApi;

/** Wish folder builders of the wish screens. */
public class ApiParams extends BaseApi {

    public static HttpRequest getUserWishFolders(int page, int pageSize, String userId) {
        return UserApi.getVisitUserBoxList(page, pageSize, userId);
    }

    public static HttpRequest getWishFolderProducts(String boxId, String typeId, int page, int pageSize, int loginType,
            String visitUserId, String category) {
        return UserApi.getLikedProductsByBox(boxId, typeId, page, pageSize, loginType, visitUserId, category);
    }

    /** Products liked by users whose wishes overlap userId's, that userId has not liked. */
    public static HttpRequest getSimilarWishProducts(String userId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("users/center/similarLikeProduct", page, pageSize);
        request.addParam("visit_user_id", userId);
        return request;
    }
}
