package com.valrabex.BanTang.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.UserApi;

/**
 * Request builders of the older screens; each joins the current builder of the same request.
 */
public class ApiUrls {

    /** Puts a liked product into a folder (the from-folder is not sent). */
    public static HttpRequest addProductToFolder(String boxId, String fromBoxId, String productId) {
        return UserApi.moveProductToBox(boxId, productId);
    }
}
