package com.valrabex.bt.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.SystemApi;

/** Interest options: the same request as SystemApi.fetchHobbyOptions. */
public class InterestApi extends BaseApi {

    public static HttpRequest getInterestCategories() {
        return SystemApi.fetchHobbyOptions();
    }
}
