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

    /** The product category groups with their children: the same request as getCategories, as a url. */
    public static String getCategoryUrl() {
        return toUrl(ProductApi.categoryList());
    }

    /** One page of the products of a category child, answered as a result with a "list". */
    public static String getCategoryProductUrl(String catetoryId, int startPage, int pageSize) {
        HttpRequest request = newPagedRequest("search/product/listByCategory", startPage, pageSize);
        request.addParam("id", catetoryId);
        return toUrl(request);
    }

    /** A request as the url (with its query) the older RequestParams take. */
    private static String toUrl(HttpRequest request) {
        return request.getUrl() + "?" + request.getQuery();
    }
}
