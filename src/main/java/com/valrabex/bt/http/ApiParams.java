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

    /**
     * The items of the "similar wish" folder: the news pictures userId liked (the folder's pages
     * remove them with TopicApi.batchUnlikeNewsPics).
     */
    public static HttpRequest getSimilarWishProducts(String userId, int page, int pageSize) {
        return UserApi.getLikedNewsPics(userId, page, pageSize);
    }
}
