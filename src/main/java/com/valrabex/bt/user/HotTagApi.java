/*
 * Builds the hot tag search request, which carries only BaseApi's shared parameters.
 */
package com.valrabex.bt.user;

import com.rentalor.http.request.HttpRequest;

public class HotTagApi extends BaseApi{

    /**热门标签*/
    public static HttpRequest hotTags() {
        HttpRequest request = newRequest("base/search/hottags");
        return request;
    }
}
