/*
 * Collects the ordered topic ids a detail screen can page through, the index of the one being
 * viewed, and the paging and source context used to load more. Instances come only from the static
 * newInstance factories, which either wrap one id or filter a whole topic list.
 * setTypeByTopicListCategory then maps the source list's category string to a TYPE_ constant. For
 * scene and attribute lists, it also stores the category's extend value as sceneId or
 * attrGroupIds.
 */
package com.valrabex.bt.bean.topic.detail;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖详细页加载使用的 Topic Id 集合
 */
public class TopicDetailIdsParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Source-list codes stored in type. TYPE_NONE, which is also the int default of 0, marks an
     * unknown or missing category.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_HOME_MAIN = 1;
    public static final int TYPE_HOME_NEWEST = 2;
    public static final int TYPE_HOME_HOT = 3;
    public static final int TYPE_HOME_USER_ARTICLE = 4;
    public static final int TYPE_HOME_NEWS = 5;
    public static final int TYPE_SCENE = 6;
    public static final int TYPE_ATTR_GROUP = 7;

    private List<String> topicIds;
    private int position;     //topicIds[position]=这个topicId是当前查看的id
    private int type;         //上一个页面的类别
    private int appOpenCount; //用户使用App 的总次数
    private int pageNum;      //页码
    private int pageSize;     //每页条数
    private String sceneId = "";
    private String attrGroupIds = "";
    private long lastTopicUpdateTimeSec;
    private long lastRequestMillis;

    /**
     * The constructors are private so that callers must use the factories. This one leaves
     * topicIds null.
     */
    private TopicDetailIdsParam() {
    }

    /**
     * Wraps a single id and stores a null id as an empty string, so the list always has exactly
     * one element.
     */
    private TopicDetailIdsParam(String topicId) {
        topicIds = new ArrayList<>();
        topicIds.add(StringUtils.nullToEmpty(topicId));
    }

    public static TopicDetailIdsParam newInstance() {
        return new TopicDetailIdsParam();
    }

    public static TopicDetailIdsParam newInstance(Topic currentTopic) {
        return new TopicDetailIdsParam(currentTopic == null ? "" : currentTopic.getId());
    }

    public static TopicDetailIdsParam newInstance(String topicId) {
        return new TopicDetailIdsParam(topicId);
    }

    /**
     * 记录此次 TopicList 的 TopicId，跳过 TopicBanner 与类型为 "4" 的 Topic
     */
    public static TopicDetailIdsParam newInstance(List<Topic> topicList, int currentPos) {
        // If CollectionUtils.get yields no topic for currentPos, the result has null topicIds and
        // position 0. Otherwise ids keep list order minus the skipped entries, and pos is remapped
        // to the current topic's index in the filtered list. Example: for [banner, A, B of type
        // "4", C] with currentPos 3, ids become [A, C] and position becomes 1.
        TopicDetailIdsParam topicDetailIdsParam = new TopicDetailIdsParam();
        Topic topic = CollectionUtils.get(topicList, currentPos);
        if (topic != null) {
            // Matching is by identity. If the current entry is itself a banner or of type "4", it
            // is never added and pos keeps the unfiltered currentPos.
            int pos = currentPos;
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < topicList.size(); i++) {
                Topic topic1 = topicList.get(i);
                // Every entry that is not a banner must have a non-null type, because
                // getType().equals is called on it.
                if (!(topic1 instanceof TopicBanner) && !topic1.getType().equals("4")) {
                    ids.add(topic1.getId());
                    if (topic == topic1) {
                        pos = ids.size() - 1;
                    }
                }
            }
            topicDetailIdsParam.setTopicIds(ids);
            topicDetailIdsParam.setPosition(pos);
        }
        return topicDetailIdsParam;
    }

    public int getAppOpenCount() {
        return appOpenCount;
    }

    public String getAttrGroupIds() {
        return attrGroupIds;
    }

    public long getLastRequestMillis() {
        return lastRequestMillis;
    }

    public long getLastTopicUpdateTimeSec() {
        return lastTopicUpdateTimeSec;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPosition() {
        return position;
    }

    public String getSceneId() {
        return sceneId;
    }

    public List<String> getTopicIds() {
        return topicIds;
    }

    public int getType() {
        return type;
    }

    /**
     * False for a single-id param, such as one made by the one-id factories.
     */
    public boolean hasManyTopicIds() {
        return CollectionUtils.size(topicIds) > 1;
    }

    public boolean isTypeNone() {
        return type == TYPE_NONE;
    }

    public void setAppOpenCount(int appOpenCount) {
        this.appOpenCount = appOpenCount;
    }

    public void setLastRequestMillis(long lastRequestMillis) {
        this.lastRequestMillis = lastRequestMillis;
    }

    public void setLastTopicUpdateTimeSec(long lastTopicUpdateTimeSec) {
        this.lastTopicUpdateTimeSec = lastTopicUpdateTimeSec;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = StringUtils.nullToEmpty(sceneId);
    }

    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null category or an unrecognised type string resets type to TYPE_NONE. Only the scene and
     * attribute branches write sceneId or attrGroupIds; they assign the extend value directly,
     * without setSceneId's null mapping. The other branches leave any earlier values in place.
     */
    public void setTypeByTopicListCategory(TopicListCategory topicListCategory) {
        if (topicListCategory == null) {
            type = TYPE_NONE;
        } else {
            if ("topic_main".equals(topicListCategory.getType())) {
                type = TYPE_HOME_MAIN;
            } else if ("topic_newest_list".equals(topicListCategory.getType())) {
                type = TYPE_HOME_NEWEST;
            } else if ("topic_hot_list".equals(topicListCategory.getType())) {
                type = TYPE_HOME_HOT;
            } else if ("topic_user_rec_article_list".equals(topicListCategory.getType())) {
                type = TYPE_HOME_USER_ARTICLE;
            } else if ("topic_news".equals(topicListCategory.getType())) {
                type = TYPE_HOME_NEWS;
            } else if ("topic_scene".equals(topicListCategory.getType())) {
                type = TYPE_SCENE;
                sceneId = topicListCategory.getExtend();
            } else if ("topic_list_by_attribute".equals(topicListCategory.getType())) {
                type = TYPE_ATTR_GROUP;
                attrGroupIds = topicListCategory.getExtend();
            } else {
                type = TYPE_NONE;
            }
        }
    }

    /**
     * Shows only position, ids and type; the paging and scene fields are left out.
     */
    @Override
    public String toString() {
        return "pos=" + position + ", ids = " + topicIds + ", type=" + type;
    }

}
