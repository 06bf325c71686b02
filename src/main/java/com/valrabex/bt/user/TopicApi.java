/*
 * Builds article, news-picture, video, scene and comment requests on top of BaseApi's builders.
 * topicListByCategory is the hub: it reads a TopicListCategory's type and extend and dispatches to
 * one of the list builders here. mainHomeTopicList wraps that hub with a fixed cache key. Some
 * scene and user list calls share a path and differ only in a fixed sort_type, which thin public
 * wrappers choose over private or sibling builders.
 */
package com.valrabex.bt.user;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.TopicListCategory;

public class TopicApi extends BaseApi{


    public static HttpRequest recommendOperationElement() {
        HttpRequest request = newRequest("recommend/operationElement");
        // The key is fixed, so every call shares one cache entry. Changing the v=1 suffix gives a
        // new entry.
        request.setCacheKey("recommend/operationElement?v=1");
        return request;
    }

    public static HttpRequest hotTopicList(int page, int pageSzie) {
        HttpRequest request = newPagedRequest("recommend/hotTopicList", page,pageSzie);
        return request;
    }

    /**
     * openCount, currTime and the page values are sent as decimal text, with currTime unscaled.
     * lastUpdateTime is divided by 1000 first and long division drops the remainder, so
     * 1700000000999 becomes last_get_time="1700000000".
     */
    public static HttpRequest recommendIndex(int openCount, long currTime, long lastUpdateTime, int page, int pageSize) {
        HttpRequest request = newPagedRequest("recommend/index", page, pageSize);
        request.addParam("app_open_count", String.valueOf(openCount));
        request.addParam("update_time", String.valueOf(currTime));
        request.addParam("last_get_time", String.valueOf(lastUpdateTime/1000));
        return request;
    }

    /**获取文章*/
    public static HttpRequest mainHomeTopicList(TopicListCategory category, int openCount, long currTime, long lastUpdateTime, int page,int pageSize) {
        HttpRequest request = topicListByCategory(category, openCount,currTime,lastUpdateTime, page, pageSize);
        // The key does not depend on category, so every category passed here is cached under the
        // same main-home entry.
        request.setCacheKey("main_home_first_tab_topic_list?v=1");
        return request;
    }

    /**收藏文章*/
    public static HttpRequest collectTopic(String topicId, String traceId) {
        HttpRequest request = newRequest("topics/collect/add");
        // collectTopic and deleteCollectTopic send the same id and trace_id pair on sibling paths.
        request.addParam("id", topicId);
        request.addParam("trace_id", traceId);
        return request;
    }

    /**评论文章*/
    public static HttpRequest addTopicComment(String topicId, String content, String atUserId,String atCommentdId) {
        HttpRequest request = newRequest("topics/comment/add");
        request.addParam("id", topicId);
        request.addParam("content", content);
        // at_user_id and at_comment_id are sent as given, without the "0" fallback that
        // ProductApi.addComment applies.
        request.addParam("at_user_id", atUserId);
        request.addParam("at_comment_id", atCommentdId);
        return request;
    }

    /**商品图片发布*/
    public static HttpRequest publishProductPic(String topicId, String productUrl,String productImg,String productTitle,String price,String productPlatform) {
        HttpRequest request = newRequest("topics/newsPic/publishProduct");
        request.addParam("pic_id", topicId);
        request.addParam("product_url", productUrl);
        request.addParam("product_pic_url", productImg);
        request.addParam("product_title", productTitle);
        request.addParam("product_price", price);
        request.addParam("product_platform", productPlatform);
        return request;
    }

    /**获取文章详情*/
    public static HttpRequest topicInfo(String topicId, String traceId,boolean isNeedUv,String relateId,boolean isNightMode) {
        HttpRequest request = newRequest("topic/newInfo");
        request.addParam("id", topicId);
        request.addParam("trace_id", traceId);
        // relateId passes through StringUtils.nullToEmpty before being added as relate_pid. Both
        // flags map true to "1" and false to "0".
        request.addParam("relate_pid", StringUtils.nullToEmpty(relateId));
        request.addParam("statistics_uv", isNeedUv ? "1" : "0");
        request.addParam("is_night", isNightMode ? "1" : "0");
        return request;
    }

    private static HttpRequest searchSceneTopics(String traceId, boolean isLatest, int page, int pageSize) {
        HttpRequest request = newPagedRequest("search/topic/listByScene",page, pageSize);
        request.addParam("id", traceId);
        // isLatest true sends sort_type "0" and false sends "1". sceneTopicsSortA and
        // sceneTopicsSortB fix these two choices.
        request.addParam("sort_type", isLatest ? "0" : "1");
        return request;
    }

    public static HttpRequest sceneCategory() {
        return newRequest("category/scene");
    }


    public static HttpRequest userRecommendArticles(int page,int pageSize) {
        return newPagedRequest("recommend/userRecommendArticleList",page, pageSize);
    }


    /**按分类类型选择文章列表请求*/
    public static HttpRequest topicListByCategory(TopicListCategory category,int openCount, long currTime, long lastUpdateTime, int page,int pageSize) {
        // A null category is replaced by a new TopicListCategory, so getType is never called on
        // null.
        if(category == null) {
            category = new TopicListCategory();
        }
        String categoryId = category.getType();
        HttpRequest request = null;
        // Comparing with the constant first tolerates a null type. Only the topic_main branch uses
        // openCount, currTime and lastUpdateTime. For example, type "topic_hot_list" with page 2
        // and pageSize 20 returns hotTopicList(2, 20).
        if("topic_main".equals(categoryId)) {
            request = recommendIndex(openCount,currTime,lastUpdateTime, page, pageSize);
        } else if("topic_newest_list".equals(categoryId)) {
            request = newestTopics(page, pageSize);
        }  else if("topic_hot_list".equals(categoryId)) {
            request = hotTopicList(page, pageSize);
        } else if("topic_user_rec_article_list".equals(categoryId)) {
            request = userRecommendArticles(page, pageSize);
        }  else if("topic_news".equals(categoryId)) {
            request = newsTopics(page,pageSize);
        }  else if("topic_video".equals(categoryId)) {
            request = videoTopics(page,pageSize);
        }  else if("topic_list".equals(categoryId)) {
            // Both this branch and the final fallback send extend as ids with no paging, so page
            // and pageSize are dropped for them.
            request = topicsByIds(category.getExtend());
        }  else if("topic_scene".equals(categoryId)) {
            request = sceneTopicList(category.getExtend(),page,pageSize);
        }  else if("topic_list_by_attribute".equals(categoryId)) {
            request = attributeTopics(category.getExtend(), page, pageSize);
        } else {
            // Any type not matched above, including null, ends up here.
            request = topicsByIds(category.getExtend());
        }
        return request;
    }

    /**文章列表*/
    public static HttpRequest topicsByIds(String type) {
        HttpRequest request = newRequest("topics/topic/listByIds");
        request.addParam("ids",type);
        return request;
    }

    public static HttpRequest userTopics(String type, int page, int pageSize){
        HttpRequest request = newPagedRequest("topics/topic/listByUsers",page, pageSize);
        request.addParam("sort_type", "1");
        // type only shapes the cache key, with null becoming empty. allUserTopics uses the same
        // path with sort_type "0" and no cache key.
        request.setCacheKey("topics/topic/listByUsers?uid=" + StringUtils.nullToEmpty(type) + "&v=1");
        return request;
    }

    /**取消收藏文章*/
    public static HttpRequest deleteCollectTopic(String topicId, String traceId) {
        HttpRequest request = newRequest("topics/collect/delete");
        request.addParam("id", topicId);
        request.addParam("trace_id", traceId);
        return request;
    }

    public static HttpRequest newestTopics(int page,int pageSize) {
        HttpRequest request = newPagedRequest("recommend/newestTopic",page, pageSize);
        return request;
    }

    /**获取专场详情*/
    public static HttpRequest topicActivityInfo(String activityId) {
        HttpRequest request = newRequest("topics/activity/info");
        request.addParam("id", activityId);
        return request;
    }

    /**获取用户发布的文章*/
    public static HttpRequest userPublishedTopics(String traceId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("users/center/publishTopic",page, pageSize);
        // visit_user_id passes through nullToEmpty here, while userCollectedTopics sends its id
        // unchanged.
        request.addParam("visit_user_id", StringUtils.nullToEmpty(traceId));
        return request;
    }

    public static HttpRequest allUserTopics(int page, int pageSize) {
        HttpRequest request = newPagedRequest("topics/topic/listByUsers",page, pageSize);
        request.addParam("sort_type", "0");
        return request;
    }

    public static HttpRequest relatedTopicRec(String type) {
        HttpRequest request = newRequest("topics/topic/relationRec");
        request.addParam("id", type);
        return request;
    }

    /**按场景搜索文章, sort_type 为 0*/
    public static HttpRequest sceneTopicsSortA(String traceId,  int page, int pageSize) {
        return searchSceneTopics(traceId, true, page, pageSize);
    }

    /** 获取用户关注的人发布的文章*/
    public static HttpRequest attentionArticles(int page, int pageSize){
        HttpRequest request = newPagedRequest("topics/article/listByMyAttention",page, pageSize);
        return request;
    }

    /**删除评论*/
    public static HttpRequest deleteTopicComment(String id) {
        HttpRequest request = newRequest("topics/comment/delete");
        request.addParam("id", id);
        return request;
    }

    public static HttpRequest sceneTopicsSortB(String traceId, int page, int pageSize) {
        // Passes isLatest as false, so sort_type is "1".
        return searchSceneTopics(traceId, false, page, pageSize);
    }

    public static HttpRequest videoTopics(int page, int pageSize){
        HttpRequest request = newPagedRequest("topics/video/listByAll",page, pageSize);
        return request;
    }

    /**获取图文专辑图文信息*/
    public static HttpRequest newsPicInfo(String picId) {
        HttpRequest request = newRequest("topics/newsPic/info");
        request.addParam("id", picId);
        return request;
    }

    public static HttpRequest sceneTopicList(String categoryId, int page,int pageSize) {
        HttpRequest request = newPagedRequest("topics/topic/listByScene",page, pageSize);
        // Unlike searchSceneTopics, which uses the search path, this sends no sort_type; only the
        // scene id goes out, as id.
        request.addParam("id",categoryId);
        return request;
    }

    public static HttpRequest newsTopics(int page, int pageSize){
        HttpRequest request = newPagedRequest("topics/news/listByAll",page, pageSize);
        return request;
    }

    /**图文点赞*/
    public static HttpRequest likeNewsPic(String id) {
        HttpRequest request = newRequest("topics/newsPic/addLike");
        request.addParam("id", id);
        return request;
    }

    public static HttpRequest attributeTopics(String ids, int page, int pageSize){
        HttpRequest request = newPagedRequest("topics/topic/listByAttribute",page, pageSize);
        // All attribute ids travel as one string in ids.
        request.addParam("ids", ids);
        return request;
    }

    public static HttpRequest unlikeNewsPic(String id) {
        // addLike and deleteLike take the same single id parameter. batchUnlikeNewsPics sends
        // several ids as one ids value.
        HttpRequest request = newRequest("topics/newsPic/deleteLike");
        request.addParam("id", id);
        return request;
    }

    public static HttpRequest activityArticles(String id, int page,int pageSize) {
        HttpRequest request = newPagedRequest("topics/article/listByActivity",page, pageSize);
        request.addParam("id", id);
        return request;
    }

    public static HttpRequest batchUnlikeNewsPics(String newsIds) {
        HttpRequest request = newRequest("topics/newsPic/batchDeleteLike");
        request.addParam("ids", newsIds);
        return request;
    }

    public static HttpRequest userCollectedTopics(String traceId, int page, int pageSize) {
        HttpRequest request = newPagedRequest("users/center/collectTopic",page, pageSize);
        request.addParam("visit_user_id", traceId);
        return request;
    }

    public static HttpRequest productLikes(String traceId) {
        HttpRequest request = newRequest("product/productLikes");
        request.addParam("id", traceId);
        return request;
    }

    public static HttpRequest topicComments(String topicId, int page, int pageSize) {
        // topicId is sent as id, the same name addTopicComment uses for the article.
        HttpRequest request = newPagedRequest("topics/comment/list",page, pageSize);
        request.addParam("id", topicId);
        return request;
    }

    public static HttpRequest searchTopicsByKeyword(String keyword, int page, int pageSize) {
        // Adds paging by hand, using the same page and pagesize names newPagedRequest would add,
        // after keyword.
        HttpRequest request = newRequest("search/topic/listByKeyword");
        request.addParam("keyword", keyword);
        request.addParam("page",String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    public static HttpRequest brandArticleTopics(String productgroupId, int page, int pageSize){
        HttpRequest request = newPagedRequest("products/brandProduct/relationArticleTopicList",page, pageSize);
        request.addParam("id", productgroupId);
        return request;
    }

    public static HttpRequest newsPicProducts(String picId, int pagesize, int pageSize) {
        HttpRequest request = newPagedRequest("topics/newsPic/products",pagesize, pageSize);
        request.addParam("id", picId);
        return request;
    }

    /** HomeDataLoader's name of recommendOperationElement. */
    public static HttpRequest mainHomeElement() {
        return recommendOperationElement();
    }

    public static HttpRequest userLikeTopics(String userId, int page, int pageSize) {
        // Builds exactly the users/center/collectTopic request, with userId sent as visit_user_id.
        return userCollectedTopics(userId, page, pageSize);
    }
}
