/*
 * Builds product requests: category lists, searches by keyword, class and subclass, likes,
 * comments, details and payment-callback reports. Class and subclass searches go through two
 * private helpers that differ only in path, and thin public wrappers fix the sort_type each one
 * sends. Comment and relation calls share type_id "2", with the product id in object_id. The
 * get-prefixed methods at the end delegate to earlier builders unchanged, so editing a builder
 * changes its alias too.
 */
package com.valrabex.bt.user;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;

public class ProductApi extends BaseApi {

    /**获取分类列表*/
    public static HttpRequest categoryList(){
        HttpRequest request = newRequest("category/list");
        request.addParam("is_new","1");
        return request;
    }

    public static HttpRequest searchProductsByKeyword(String keyword, int sortType, int page, int pageSize) {
        // Adds paging by hand, using the same page and pagesize names that newPagedRequest would
        // add, placed after keyword and sort_type.
        HttpRequest request = newRequest("search/product/listByKeyword");
        request.addParam("keyword", keyword);
        request.addParam("sort_type", String.valueOf(sortType));
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**点赞*/
    public static HttpRequest likeProduct(String id, String traceId, String groupId) {
        // The group id is sent as parent_id while box_id is fixed to "0". batchUnlikeProducts
        // instead puts its group id in box_id.
        HttpRequest request = newRequest("products/like/add");
        request.addParam("id", id);
        request.addParam("trace_id", traceId);
        request.addParam("box_id", "0");
        request.addParam("parent_id", groupId);
        return request;
    }

    /**点赞, for a signed-in user's token (the buy-link click report)*/
    public static HttpRequest likeProduct(String oauthToken, String id, String traceId, String groupId) {
        // Reuses the three-argument builder, then adds oauth_token with the given token.
        // newRequest has already added an oauth_token taken from the login user, so two parameters
        // share this name.
        HttpRequest request = likeProduct(id, traceId, groupId);
        request.addParam("oauth_token", oauthToken);
        return request;
    }

    /**商品详情*/
    public static HttpRequest productNewInfo(String id, String traceId, String relatePid,int page, int pageSize) {
        HttpRequest request = newRequest("product/newInfo");
        request.addParam("id", id);
        request.addParam("trace_id", traceId);
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));
        // comments_pagesize is fixed at 10 whatever pageSize is; pageSize only sets pagesize.
        request.addParam("comments_pagesize", "10");
        // relate_pid is added only when StringUtils.isEmpty reports relatePid as non-empty.
        // Otherwise the parameter is left out entirely.
        if(!StringUtils.isEmpty(relatePid)){
            request.addParam("relate_pid", relatePid);
        }
        return request;
    }
    /**商品详情*/
    public static HttpRequest productInfo(String oauthToken,String id,String screensize, String statisticsUv) {
        HttpRequest request = newRequest("product/info");
        // Both oauth_token and screensize here come from the caller and are added beside the
        // same-named values that BaseApi already attached.
        request.addParam("oauth_token", oauthToken);
        request.addParam("id", id);
        request.addParam("screensize", screensize);
        request.addParam("statistics_uv", statisticsUv);
        return request;
    }

    /**商品支付回调*/
    public static HttpRequest baichuanCallBack(String oauthToken,String productId, String itemId,String status, String paymentTime, String outTradeNo, String address,String outTradeNoFail) {
        // All eight arguments are sent as given, with no empty checks or defaults.
        HttpRequest request = newRequest("order/baichuanCallBack");
        request.addParam("product_id", productId);
        request.addParam("item_id", itemId);
        request.addParam("status", status);
        request.addParam("payment_time", paymentTime);
        request.addParam("out_trade_no", outTradeNo);
        request.addParam("address", address);
        request.addParam("out_trade_no_fail", outTradeNoFail);
        request.addParam("oauth_token", oauthToken);
        return request;
    }

    public static HttpRequest searchSubclassProducts(String id, boolean isLatest, int page, int pageSize) {
        // isLatest picks sort_type 3, otherwise 4. For example, searchSubclassProducts("7", true,
        // 1, 20) sends sort_type="3", id="7", page="1" and pagesize="20".
        return subclassProductSearch(id, isLatest ? 3 : 4, page, pageSize);
    }

    public static HttpRequest productRelation(String productId) {
        HttpRequest request = newRequest("product/relation");
        request.addParam("object_id", productId);
        request.addParam("type_id", "2");
        return request;
    }

    /**商品评论列表*/
    public static HttpRequest commentList(String productId, int page, int pageSize) {
        HttpRequest request = newRequest("comm/comments/newList");
        request.addParam("type_id", "2");
        request.addParam("object_id", productId);
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**
     * Shared by all four subclass wrappers, which pass 0, 1, 2 or the 3/4 choice. id passes
     * through StringUtils.nullToEmpty before being added.
     */
    private static HttpRequest subclassProductSearch(String id, int sortType, int page, int pageSize) {
        HttpRequest request = newPagedRequest("search/product/listBySubclass",page, pageSize);
        request.addParam("sort_type", String.valueOf(sortType));
        request.addParam("id", StringUtils.nullToEmpty(id));
        return request;
    }

    /**
     * Unlike likeProduct, this request sends no box_id.
     */
    public static HttpRequest unlikeProduct(String dId, String traceId, String groupId) {
        HttpRequest request = newRequest("products/like/delete");
        request.addParam("id", dId);
        request.addParam("trace_id", traceId);
        request.addParam("parent_id", groupId);
        return request;
    }

    public static HttpRequest addComment(String productId, String comment, String atUid, String parentId) {
        HttpRequest request = newRequest("comm/comments/add");
        request.addParam("type_id", "2");
        request.addParam("object_id", productId);
        request.addParam("conent", comment);
        // StringUtils.isEmpty decides the fallback: an empty mention id or parent id is sent as
        // "0" rather than left out.
        request.addParam("at_user_id", StringUtils.isEmpty(atUid) ? "0" : atUid);
        request.addParam("commentId", StringUtils.isEmpty(parentId) ? "0" : parentId);
        return request;
    }

    public static HttpRequest searchClassProducts(String id, boolean isLatest, int page, int pageSize) {
        // Uses the same 3/4 mapping as searchSubclassProducts but is routed to the listByClass
        // path.
        return classProductSearch(id, isLatest ? 3 : 4, page, pageSize);
    }

    public static HttpRequest productList(String ids) {
        HttpRequest request = newRequest("product/list");
        request.addParam("ids",ids);
        return request;
    }

    public static HttpRequest subclassProducts(String traceId, int page, int pageSize) {
        return subclassProductSearch(traceId, 0, page, pageSize);
    }

    /**
     * Mirrors subclassProductSearch except for the path. The class wrappers pass 0, 1, 2 or the
     * 3/4 choice.
     */
    private static HttpRequest classProductSearch(String id, int sortType, int page, int pageSize) {
        HttpRequest request = newPagedRequest("search/product/listByClass",page, pageSize);
        request.addParam("sort_type", String.valueOf(sortType));
        request.addParam("id", StringUtils.nullToEmpty(id));
        return request;
    }

    public static HttpRequest batchUnlikeProducts(String oauthToken, String groupId, String productIds) {
        HttpRequest request = newRequest("products/like/batchDelete");
        request.addParam("oauth_token", oauthToken);
        // All product ids travel as one string in ids.
        request.addParam("ids", productIds);
        request.addParam("box_id", groupId);
        return request;
    }

    public static HttpRequest deleteComment(String commentId) {
        HttpRequest request = newRequest("comm/comments/newDelete");
        request.addParam("id", commentId);
        return request;
    }

    public static HttpRequest subclassProductsSortType1(String traceId, int page, int pageSize) {
        return subclassProductSearch(traceId, 1, page, pageSize);
    }

    public static HttpRequest subclassInfo(String id) {
        HttpRequest request = newRequest("category/subclassInfo");
        request.addParam("id", StringUtils.nullToEmpty(id));
        return request;
    }

    public static HttpRequest subclassProductsSortType2(String traceId, int page, int pageSize) {
        return subclassProductSearch(traceId, 2, page, pageSize);
    }

    public static HttpRequest brandProductInfo(String id) {
        HttpRequest request = newRequest("products/brandProduct/info");
        request.addParam("id", id);
        return request;
    }

    public static HttpRequest classProductsSortType0(String id, int page, int pageSize) {
        return classProductSearch(id, 0, page, pageSize);
    }

    public static HttpRequest classProductsSortType1(String id, int page, int pageSize) {
        return classProductSearch(id, 1, page, pageSize);
    }

    public static HttpRequest classProductsSortType2(String id, int page, int pageSize) {
        return classProductSearch(id, 2, page, pageSize);
    }

    // Names the product detail screen uses for the builders above.

    public static HttpRequest getProductInfo(String id, String traceId, String relatePid, int page, int pageSize) {
        return productNewInfo(id, traceId, relatePid, page, pageSize);
    }

    public static HttpRequest getProductComments(String productId, int page, int pageSize) {
        return commentList(productId, page, pageSize);
    }

    public static HttpRequest getRelativeProducts(String productId) {
        return productRelation(productId);
    }
}
