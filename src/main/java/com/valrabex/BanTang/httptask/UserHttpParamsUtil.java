package com.valrabex.BanTang.httptask;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.ProductApi;

/**
 * Like requests of the older screens, joined to the current product like requests. The type tells
 * what is liked (the expert page's products send "3"); parentId is the list the product was liked
 * from.
 */
public class UserHttpParamsUtil {

    public static HttpRequest getAddLike(String oauthToken, String id, String type, String parentId) {
        return ProductApi.likeProduct(oauthToken, id, "", parentId);
    }

    public static HttpRequest getDelLike(String oauthToken, String id, String type, String parentId) {
        HttpRequest request = ProductApi.unlikeProduct(id, "", parentId);
        request.addParam("oauth_token", oauthToken);
        return request;
    }
}
