/*
 * Each builder passes its arguments on to ProductApi or to bt.user's TopicApi, which must be
 * written with its full name because this class has the same simple name.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.bt.user.ProductApi;

/**
 * Builders named by the older topic and product screens. Each makes the same request as the
 * bt.user builder it returns.
 */
public class TopicApi extends BaseApi {

    public static HttpRequest commentList(String topicId, int page, int pageSize) {
        return com.valrabex.bt.user.TopicApi.topicComments(topicId, page, pageSize);
    }

    public static HttpRequest getProductCategories() {
        return ProductApi.categoryList();
    }

    public static HttpRequest getProductComments(String productId, int page, int pageSize) {
        return ProductApi.commentList(productId, page, pageSize);
    }

    public static HttpRequest getProductInfo(String productId, String relateProductId, int page, int pageSize) {
        // The product id fills both of productNewInfo's first two arguments.
        return ProductApi.productNewInfo(productId, productId, relateProductId, page, pageSize);
    }

    public static HttpRequest getRelatedProducts(String productId) {
        return ProductApi.productRelation(productId);
    }
}
