package com.valrabex.BanTang.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.ProductApi;

/**
 * Requests of the older goods screens. The category list is the current app's category request.
 */
public class GoodThingsApi extends BaseApi {

    /** The goods categories (the tabs of the goods pager). */
    public static HttpRequest getCategories() {
        return ProductApi.categoryList();
    }

    /**
     * One page of a category's goods; gid is the good id the timeline starts after ("" for none).
     */
    public static HttpRequest getGoodThings(String categoryId, int page, int pageSize, String gid) {
        HttpRequest request = newPagedRequest("products/goodThings/list", page, pageSize);
        request.addParam("category_id", categoryId);
        request.addParam("gid", gid);
        return request;
    }
}
