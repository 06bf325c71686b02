package com.valrabex.bt.article.upload;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.user.BaseApi;

/** Requests of the article publishing tools: brands and their products, the article itself. */
public class ArticleApi extends BaseApi {

    public static HttpRequest searchBrands(String keyword, int page, int pageSize) {
        HttpRequest request = newPagedRequest("search/brand/listByKeyword", page, pageSize);
        request.addParam("keyword", keyword);
        return request;
    }

    public static HttpRequest brandProducts(String brandId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("products/brand/productList", page, pageSize);
        request.addParam("brand_id", brandId);
        return request;
    }

    public static HttpRequest searchBrandProducts(String brandId, String keyword, int page, int pageSize) {
        HttpRequest request = newPagedRequest("search/brandProduct/listByKeyword", page, pageSize);
        request.addParam("brand_id", brandId);
        request.addParam("keyword", keyword);
        return request;
    }

    /** The stored article (title, cover_url, desc, activity_id, content_list) for re-editing. */
    public static HttpRequest editTopic(String articleId) {
        HttpRequest request = newRequest("topics/article/info");
        request.addParam("id", articleId);
        return request;
    }

    public static HttpRequest deleteTopic(String articleId) {
        HttpRequest request = newRequest("topics/article/delete");
        request.addParam("id", articleId);
        return request;
    }

    /** Open activities and the user's articles, shown after publishing. */
    public static HttpRequest publishSuccess() {
        return newRequest("topics/article/publishRemind");
    }

    public static HttpRequest updateActivity(String articleId, String activityId) {
        HttpRequest request = newRequest("topics/article/bindActivity");
        request.addParam("id", articleId);
        request.addParam("activity_id", activityId);
        return request;
    }

    /** An upload token and one key for each of the count pictures of an article. */
    public static HttpRequest picToken(int count) {
        HttpRequest request = newRequest("base/upload/picToken");
        request.addParam("count", String.valueOf(count));
        return request;
    }

    /**
     * Publishes the article (content: title, cover_url, desc, content_list as JSON), or stores it
     * again under articleId when that is not empty; an empty activityId binds no activity.
     */
    public static HttpRequest publishArticle(String articleId, String content, String activityId) {
        HttpRequest request = newRequest("topics/article/publish");
        request.addParam("id", articleId);
        request.addParam("content", content);
        request.addParam("activity_id", activityId);
        return request;
    }
}
