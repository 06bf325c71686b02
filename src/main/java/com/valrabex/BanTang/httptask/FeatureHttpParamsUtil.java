package com.valrabex.BanTang.httptask;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;

/**
 * Requests of the older feature screens.
 */
public class FeatureHttpParamsUtil extends BaseApi {

    /**
     * One page of an expert's page (the expert and products); updatetime is the update time of the
     * last product already shown ("" for the first page).
     */
    public static HttpRequest getDarenData(String oauthToken, String screenWidth, int page, int pageSize,
                                           String updatetime, String userId) {
        HttpRequest request = newPagedRequest("users/daren/list", page, pageSize);
        request.addParam("oauth_token", oauthToken);
        request.addParam("width", screenWidth);
        request.addParam("update_time", updatetime);
        request.addParam("user_id", userId);
        return request;
    }
}
